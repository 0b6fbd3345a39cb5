/*
 * Declares the base binding for an orders screen. It stores the tab layout, toolbar and view pager
 * a subclass passes in, plus the activity and view model variables. Subclasses implement the two
 * setters, and this class forwards the field count to ViewDataBinding.
 */
package de.elnonix.android.base.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.elnonix.android.base.orders.OrdersActivity;
import de.elnonix.android.base.orders.OrdersViewModel;
import de.elnonix.android.base.view.CustomToolbar;

public abstract class OrdersBinding extends ViewDataBinding {

  protected OrdersActivity activity;
  protected OrdersViewModel viewModel;
  public final TabLayout tabLayout;
  public final CustomToolbar toolbar;
  public final ViewPager viewPager;

  protected OrdersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, CustomToolbar toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public abstract void setActivity(OrdersActivity Activity);

  public abstract void setViewModel(OrdersViewModel ViewModel);
}
