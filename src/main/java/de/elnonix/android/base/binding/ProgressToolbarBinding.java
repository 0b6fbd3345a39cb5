/*
 * Base binding for the layout with a progress bar, container, ViewPager2 pager and custom toolbar.
 * It holds those views plus two bound variables, a click listener and a ChangeAddressViewModel,
 * which a concrete subclass stores and applies in its binding pass.
 */
package de.elnonix.android.base.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import de.elnonix.android.base.account.address.ChangeAddressViewModel;
import de.elnonix.android.base.view.CustomToolbar;

public abstract class ProgressToolbarBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  public final ConstraintLayout container;

  public final ViewPager2 pager;

  public final CustomToolbar toolbar;

  /**
   * Protected so the subclass's setter can write it and its executeBindings can read it.
   */
  protected View.OnClickListener clickListener;

  /**
   * The view model that the subclass reads for loading, title and save state.
   */
  protected ChangeAddressViewModel address;

  protected ProgressToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, ConstraintLayout container, ViewPager2 pager,
      CustomToolbar toolbar) {
    // The views are fixed at construction. Only the two variables change afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.container = container;
    this.pager = pager;
    this.toolbar = toolbar;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setAddress(ChangeAddressViewModel address);
}
