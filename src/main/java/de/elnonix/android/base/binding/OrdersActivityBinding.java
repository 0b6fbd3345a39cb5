/*
 * Binds the orders screen. It hides the tab strip while the view model's loading LiveData is true
 * and wires the toolbar's first click to the activity's onBack. Like the other generated bindings,
 * setters and the LiveData callback set bits in dirtyFlags and request a rebind. executeBindings
 * then takes and clears the mask and updates only what changed. Clicks go through a reusable
 * ActivityClickListener that holds the current activity.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.ErrorViewModel;
import de.elnonix.android.base.ViewIds;
import de.elnonix.android.base.orders.OrdersActivity;
import de.elnonix.android.base.orders.OrdersViewModel;
import de.elnonix.android.base.view.CustomToolbar;

public class OrdersActivityBinding extends OrdersBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The pager has a view id, so mapBindings finds it by id and places it at index 3. The other
    // views are found by tag.
    sViewsWithIds.put(ViewIds.orders_pager, 3);
  }
  private final ConstraintLayout rootLayout;

  private OrdersActivityBinding.ActivityClickListener clickHandler;

  // bit 0: viewModel loading, 1: activity, 2: viewModel, 3: rebind everything
  private long dirtyFlags = -1L;

  public OrdersActivityBinding(DataBindingComponent bindingComponent, View root) {
    // Four views are mapped: root layout 0, toolbar 1, tab layout 2, pager 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private OrdersActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is observed, the loading LiveData in slot 0.
    super(bindingComponent, root, 1
        , (TabLayout) bindings[2]
        , (CustomToolbar) bindings[1]
        , (ViewPager) bindings[3]
        );
    // The root layout is not part of OrdersBinding, so it is kept here for tag clearing.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tabLayout.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    // Sets only bit 0x8, which every mask in executeBindings includes.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the loading LiveData registered in executeBindings. Other slots do not exist
        // and return false.
        return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeLoading(MutableLiveData<Boolean> ViewModel, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setActivity(OrdersActivity activity) {
    // Stored on the base class field before bit 0x2 is set, so the next binding pass reads the new
    // activity.
    super.activity = activity;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.activity);
    super.requestRebind();
  }

  @Override
  public void setViewModel(OrdersViewModel viewModel) {
    super.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // localize variables for thread safety
    // activity
    OrdersActivity activity = super.activity;
    // viewModel
    ErrorViewModel viewModel = super.viewModel;
    // 0xa is activity (0x2) or rebind-all (0x8).
    long activityDirtyFlags = dirtyFlags & 0xaL;
    // activity != null ? clickHandler.setActivity(activity) : null
    OrdersActivityBinding.ActivityClickListener activityClickHandlerActivity;
    // The listener is created once and kept, so later activity changes reuse the same object. A
    // null activity leaves the toolbar with a null listener.
    if (activityDirtyFlags != 0 && activity != null) {
      OrdersActivityBinding.ActivityClickListener clickHandler = this.clickHandler;
      if (clickHandler == null) {
        clickHandler = new OrdersActivityBinding.ActivityClickListener();
        this.clickHandler = clickHandler;
      }
      activityClickHandlerActivity = clickHandler.setActivity(activity);
    } else {
      activityClickHandlerActivity = null;
    }
    // !loading
    boolean loadingBoolean = false;
    // 0xd is loading (0x1), view model (0x4) or rebind-all (0x8). A change to the activity alone
    // skips this.
    long loadingDirtyFlags = dirtyFlags & 0xdL;
    if (loadingDirtyFlags != 0) {
      // read viewModel.loading
      LiveData<Boolean> viewModelLoading;
      if (viewModel != null) {
        viewModelLoading = viewModel.getLoading();
      } else {
        viewModelLoading = null;
      }
      updateLiveDataRegistration(0, viewModelLoading);
      // The value is negated, so the tabs are visible when not loading. A missing view model or an
      // unset value unboxes to false, which makes the tabs visible.
      loadingBoolean = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null));
    }
    if (loadingDirtyFlags != 0) {
      BindingAdapters.setVisible(this.tabLayout, loadingBoolean);
    }
    if (activityDirtyFlags != 0) {
      // Only the first toolbar listener slot is set. The others are passed as null.
      ClickListenersKt.bindToolbarClickListeners(this.toolbar, activityClickHandlerActivity, null, null, null, null);
    }
  }

  /**
   * Forwards each click to the activity it currently holds.
   */
  public static class ActivityClickListener implements android.view.View.OnClickListener{
    private OrdersActivity activity;
    public ActivityClickListener setActivity(OrdersActivity activity) {
      this.activity = activity;
      // Returns null for a null activity, so callers can pass the result straight to the toolbar
      // as "no listener".
      return activity == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      this.activity.onBack(arg0);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids other than activity and viewModel, so callers know the variable
        // was not taken.
        boolean variableSet = true;
        if (BindingIds.activity == variableId) {
            setActivity((OrdersActivity) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setViewModel((OrdersViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
