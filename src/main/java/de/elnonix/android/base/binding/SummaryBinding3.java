/*
 * Base binding for the summary_3 layout. It holds a container, a title text and a footer
 * container, plus one bound Invoice that a subclass stores and applies. It can inflate the layout
 * through the data-binding framework.
 */
package de.elnonix.android.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.model.Invoice;

public abstract class SummaryBinding3 extends ViewDataBinding {
  public final LinearLayout container;

  public final TextView titleText;

  public final LinearLayout footerContainer;

  /**
   * Written through setSummary in a subclass and read by that subclass's binding pass.
   */
  protected Invoice summary;

  protected SummaryBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView titleText, LinearLayout footerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.footerContainer = footerContainer;
  }

  public abstract void setSummary(Invoice summary);

  public static SummaryBinding3 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SummaryBinding3 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates summary_3 and casts the binding that the framework registered for it.
    return (SummaryBinding3)ViewDataBinding.inflateInternal(inflater, LayoutRes.summary_3, root, attachToRoot, component);
  }
}
