/*
 * Base binding for the dashboard_3 layout. It holds the views found in the layout: header,
 * caption, status and detail texts, five DecoratedTextView amounts, four dividers, and the nested
 * bindings of the included header and footer rows. It declares three bound variables (presenter,
 * dashboard and model) that a concrete subclass stores and applies, plus inflate helpers that load
 * the layout through the data-binding framework.
 */
package de.elnonix.android.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.dashboard.DashboardViewModel2;
import de.elnonix.android.base.view.DecoratedTextView;
import de.elnonix.android.base.callbacks.AccountMenuFragment;
import de.elnonix.android.base.callbacks.ViewActionListener;

public abstract class DashboardBinding3 extends ViewDataBinding {
  public final TextView headerText;

  public final DecoratedTextView balanceText;

  public final DecoratedTextView pendingText;

  public final DecoratedTextView availableText;

  public final DecoratedTextView limitText;

  public final DecoratedTextView usageText;

  /**
   * Written only through setPresenter in a subclass. It is kept protected so that subclass's
   * executeBindings can read it.
   */
  protected AccountMenuFragment presenter;

  /**
   * A nested binding for an included row layout, not a plain view, so its own views are reached
   * through it.
   */
  public final SimpleRowBinding header;

  protected DashboardViewModel2 dashboard;

  /**
   * A nested binding for the included footer button layout.
   */
  public final ButtonTextBinding footer;

  public final TextView captionText;

  public final TextView statusText;

  public final TextView detailText;

  public final View dividerTop;

  public final View dividerMiddle;

  public final View dividerBottom;

  public final View dividerEnd;

  /**
   * Bound under the name model. It is typed as a listener for view actions rather than as a data
   * holder.
   */
  protected ViewActionListener model;

  protected DashboardBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, DecoratedTextView balanceText, DecoratedTextView pendingText,
      DecoratedTextView availableText, DecoratedTextView limitText,
      DecoratedTextView usageText, SimpleRowBinding header, ButtonTextBinding footer,
      TextView captionText, TextView statusText, TextView detailText, View dividerTop,
      View dividerMiddle, View dividerBottom, View dividerEnd) {
    // Every view and nested binding is fixed here and never reassigned. Only the three protected
    // variables change later.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.balanceText = balanceText;
    this.pendingText = pendingText;
    this.availableText = availableText;
    this.limitText = limitText;
    this.usageText = usageText;
    this.header = header;
    this.footer = footer;
    this.captionText = captionText;
    this.statusText = statusText;
    this.detailText = detailText;
    this.dividerTop = dividerTop;
    this.dividerMiddle = dividerMiddle;
    this.dividerBottom = dividerBottom;
    this.dividerEnd = dividerEnd;
  }

  public abstract void setPresenter(AccountMenuFragment presenter);

  public abstract void setDashboard(DashboardViewModel2 dashboard);

  public abstract void setModel(ViewActionListener model);

  public static DashboardBinding3 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardBinding3 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates dashboard_3 and casts the binding that the framework built for it.
    return (DashboardBinding3)ViewDataBinding.inflateInternal(inflater, LayoutRes.dashboard_3, root, attachToRoot, component);
  }
}
