/*
 * Base binding for the clickable_label layout. It exposes the label TextView and a click listener
 * that concrete subclasses store and bind, and it inflates the layout through the data-binding
 * framework.
 */
package de.elnonix.android.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.LayoutRes;

public abstract class ClickableLabelBinding extends ViewDataBinding {
  public final TextView label;

  protected View.OnClickListener clickListener;

  protected ClickableLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  /**
   * Implemented by the generated subclass, which stores the listener and schedules a rebind.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);

  // The terms fragment sets the listener under this name.
  public void setOnLabelClicked(View.OnClickListener onLabelClicked) {
    setClickListener(onLabelClicked);
  }

  /**
   * Reads the protected field directly, so it returns whatever the subclass's setClickListener
   * last stored there.
   */
  public View.OnClickListener getOnLabelClicked() {
    return clickListener;
  }

  public static ClickableLabelBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, so callers need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClickableLabelBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates clickable_label and returns the binding type registered for it,
    // which is cast here.
    return (ClickableLabelBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes.clickable_label, root, attachToRoot, component);
  }
}
