/*
 * Shows the product options progress bar while the view model's loading LiveData holds true.
 * setViewModel and loading changes set dirty bits and request a rebind. executeBindings clears the
 * bits under the lock, re-observes loading in slot 0 and sets the bar's visibility. The toolbar
 * and container are exposed as fields but have no bound values.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.productoptions.ProductOptionsViewModel;
import de.elnonix.android.base.view.CustomToolbar;

/**
 * Binding of activity_product_options: the toolbar, the container of the list and order pages and
 * a progress bar that follows the view model's loading state (local field 0). Dirty bits: 0x1
 * loading, 0x2 the view model, 0x4 a full invalidation.
 */
public class ActivityProductOptionsBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The toolbar and container are found by view id into slots 2 and 3. Only slots 0 and 1 come
    // from binding tags, which is why the constructor clears the tags of just those two.
    sViewsWithIds.put(ViewResIds.toolbar, 2);
    sViewsWithIds.put(ViewResIds.product_options_container, 3);
  }

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomToolbar toolbar;

  @NonNull
  public final FrameLayout container;

  @Nullable
  protected ProductOptionsViewModel mViewModel;

  /**
   * Every bit is set until the constructor's invalidateAll replaces the value with 0x4.
   */
  private long mDirtyFlags = -1;

  public ActivityProductOptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityProductOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed slot: the loading LiveData.
    super(bindingComponent, root, 1);
    this.contentLayout = (ConstraintLayout) bindings[0];
    this.contentLayout.setTag(null);
    this.progressBar = (ProgressBar) bindings[1];
    this.progressBar.setTag(null);
    this.toolbar = (CustomToolbar) bindings[2];
    this.container = (FrameLayout) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BindingIds.viewModel == variableId) {
      setViewModel((ProductOptionsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable ProductOptionsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Nullable
  public ProductOptionsViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0, and only a whole-object change, schedules work. Anything else returns false.
    switch (localFieldId) {
      case 0 :
        if (fieldId == BindingIds._all) {
          synchronized(this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ProductOptionsViewModel viewModel = mViewModel;
    // GONE is the starting value. The write below uses the same mask as the computation, so it
    // always writes a freshly computed value.
    int progressVisibility = View.GONE;
    // 0x7 spans all three bits, so any pending change recomputes the visibility. No view model or
    // a null value unboxes to false and hides the bar. For example, loading = true gives VISIBLE
    // and loading = null gives GONE.
    if ((dirtyFlags & 0x7L) != 0) {
      LiveData<Boolean> loading = viewModel != null ? viewModel.getLoading() : null;
      updateLiveDataRegistration(0, loading);
      boolean isLoading = ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null);
      progressVisibility = isLoading ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x7L) != 0) {
      this.progressBar.setVisibility(progressVisibility);
    }
  }
}
