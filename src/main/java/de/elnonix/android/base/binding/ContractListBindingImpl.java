/*
 * Binds the contract_list views to a ContractExtensionViewModel's loading LiveData. Setters and
 * LiveData callbacks only set bits in pendingFlags and request a rebind; executeBindings() later
 * takes and clears those bits under the same lock and updates the views. While loading, the
 * progress bar is visible and the divider, title and list are gone, and when not loading it is the
 * reverse. The rounded backgrounds are applied only when the invalidate-all bit is set, which the
 * constructor does through invalidateAll().
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.ColorRes;
import de.elnonix.android.base.ErrorViewModel;
import de.elnonix.android.base.contractextension.ContractExtensionViewModel;

public class ContractListBindingImpl extends ContractListBinding {
  private static final ViewDataBinding.IncludedLayouts bindingInfo = null;

  private static final SparseIntArray viewIdsMap = null;

  private final ConstraintLayout container;

  private final ProgressBar progressBar;

  // Dirty bits: 1 = loading LiveData, 2 = view model, 4 = invalidate all
  private long pendingFlags = -1L;

  public ContractListBindingImpl(
      DataBindingComponent component, View view) {
    // mapBindings collects 5 views into an array by slot: 0 container, 1 title, 2 divider, 3
    // recycler view, 4 progress bar, matching the casts in the private constructor.
    this(component, view, ViewDataBinding.mapBindings(component, view, 5, bindingInfo, viewIdsMap));
  }

  private ContractListBindingImpl(DataBindingComponent component, View view,
      Object[] bindings) {
    // The 1 passed up is the number of observed LiveData slots; slot 0 holds the loading LiveData.
    super(component, view, 1, (View)bindings[2], (TextView)bindings[1], (RecyclerView)bindings[3]);

    this.divider.setTag(null);
    this.titleText.setTag(null);
    this.container = (ConstraintLayout)bindings[0];
    this.container.setTag(null);
    this.progressBar = (ProgressBar)bindings[4];
    this.progressBar.setTag(null);
    this.recyclerView.setTag(null);

    setRootTag(view);
    // Sets bit 4 so that the first executeBindings() pushes every value, including the
    // backgrounds.
    invalidateAll();
  }

  private boolean onChangeLoadingLiveData(androidx.lifecycle.MutableLiveData<Boolean> loadingLiveData,
      int fieldId) {
    // Only a whole-value change (BindingIds._all) marks bit 1; any other field id returns false,
    // meaning nothing here changed.
    if (fieldId != BindingIds._all) return false;
    synchronized (this) {
      pendingFlags |= 1L;
      return true;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns instead of ORing; bit 4 is in every mask executeBindings() tests (7 and 4), so any
      // earlier bits would add nothing.
      pendingFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (pendingFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeLoadingLiveData((androidx.lifecycle.MutableLiveData<Boolean>)object, fieldId);
    }
    return false;
  }

  @Override
  public void setViewModel(ContractExtensionViewModel viewModel) {
    // The field is written before the bit is set, so the rebind that the bit schedules reads the
    // new model.
    this.contractViewModel = viewModel;
    synchronized (this) {
      pendingFlags |= 2L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Taking and clearing the flags in one locked step means a change arriving during the bind
    // sets fresh bits for another pass instead of being wiped.
    synchronized (this) {
      dirtyFlags = pendingFlags;
      pendingFlags = 0L;
    }
    ErrorViewModel viewModel = this.contractViewModel;
    int dividerVisibility = View.VISIBLE;
    // Mask 7 covers loading (1), view model (2) and invalidate-all (4), and any of them means
    // loading must be re-read. Example: setViewModel() alone gives flags 2, 2 & 7 = 2, so the new
    // model's LiveData is registered.
    long loadingDirty = dirtyFlags & 7L;
    int progressVisibility;
    int contentVisibility;

    if (loadingDirty != 0L) {
      LiveData loadingLiveData = viewModel != null ? viewModel.getLoading() : null;
      // Slot 0 must match case 0 in onFieldChange(), which routes this LiveData to onChangeLoadingLiveData.
      updateLiveDataRegistration(0, loadingLiveData);
      // safeUnbox turns a null model, null LiveData or null value into false, so the not-loading
      // layout is shown.
      boolean viewModelLoading = ViewDataBinding.safeUnbox(loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null);

      if (loadingDirty != 0L) {
        if (viewModelLoading) {
          dirtyFlags |= 0x40L;
          dirtyFlags |= 0x100L;
        }
        else {
          dirtyFlags |= 0x20L;
          dirtyFlags |= 0x80L;
        }
      }
      boolean notLoading = !viewModelLoading;
      // While loading only the progress bar is shown
      progressVisibility = viewModelLoading ? View.VISIBLE : View.GONE;
      contentVisibility = viewModelLoading ? View.GONE : View.VISIBLE;
      if ((dirtyFlags & 7L) != 0L) {
        dirtyFlags |= notLoading ? 16L : 8L;
      }
      if (!notLoading) {
        dividerVisibility = View.GONE;
      }
    } else {
      // The apply block below tests the same mask 7, so these values are never applied.
      contentVisibility = View.VISIBLE;
      progressVisibility = View.VISIBLE;
    }

    if ((dirtyFlags & 7L) != 0L) {
      this.divider.setVisibility(dividerVisibility);
      this.titleText.setVisibility(contentVisibility);
      this.progressBar.setVisibility(progressVisibility);
      this.recyclerView.setVisibility(contentVisibility);
    }
    // Backgrounds depend on no variable, so they are set only on invalidate-all: the divider
    // rounded at the bottom, the title at the top, both in backgroundColor.
    if ((dirtyFlags & 4L) != 0L) {
      int backgroundColorRes = ColorRes.backgroundColor;
      BindingAdapters.setRoundedBackground(this.divider, ViewDataBinding.getColorFromResource(this.divider, backgroundColorRes), "bottom");
      BindingAdapters.setRoundedBackground(this.titleText, ViewDataBinding.getColorFromResource(this.titleText, backgroundColorRes), "top");
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BindingIds.viewModel == variableId) {
      setViewModel((ContractExtensionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
