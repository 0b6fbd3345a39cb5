/*
 * Abstract base for the summary layout's binding, holding three text views plus an expanded flag
 * and a product variable that subclasses apply through the abstract setters; its static inflate
 * methods create it from LayoutRes.summary.
 */
package de.elnonix.android.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.model.ProductInfo;

public abstract class SummaryBinding extends ViewDataBinding {
  // views
  public final TextView primaryText;
  public final TextView secondaryText;
  public final TextView tertiaryText;

  // variables
  protected Boolean mExpanded;

  protected ProductInfo mDetails;

  /**
   * The views are mapped before construction, and the local field count is forwarded to the base
   * class.
   */
  protected SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText, TextView secondaryText, TextView tertiaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
  }

  /**
   * A Boolean rather than a primitive, so the value can be null.
   */
  public abstract void setExpanded(Boolean Expanded);

  public abstract void setDetails(ProductInfo Details);

  public static SummaryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload using the framework's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SummaryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // The cast requires the summary layout to be bound to a SummaryBinding subclass.
    return (SummaryBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes.summary,
      root, attachToRoot, bindingComponent);
  }
}
