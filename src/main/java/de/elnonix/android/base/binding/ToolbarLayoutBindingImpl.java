/*
 * Binds the toolbar layout to an OnlineInboxViewModel's loading LiveData and to one click
 * listener. Setters and the LiveData callback set bits in pendingFlags, which executeBindings()
 * takes and clears. It shows the progress bar only while loading and wires the listener to the
 * toolbar's left button through ClickListenersKt. The two outputs use separate masks, so a new
 * listener does not re-read loading and a loading change does not rewire the clicks.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.ErrorViewModel;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.onlineinbox.OnlineInboxViewModel;
import de.elnonix.android.base.view.CustomToolbar;

public class ToolbarLayoutBindingImpl extends ToolbarLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts bindingInfo = null;

  private static final SparseIntArray viewIdsMap = new SparseIntArray();

  static {
    // The content layout has no binding expression but is still found by id and placed in slot 3,
    // which the private constructor casts to LinearLayout.
    viewIdsMap.put(ViewResIds.toolbarContentLayout, 3);
  }

  private final ProgressBar progressBar;

  // Dirty bits: 1 = loading LiveData, 2 = click listener, 4 = view model, 8 = invalidate all
  private long pendingFlags = -1L;

  public ToolbarLayoutBindingImpl(
      DataBindingComponent component,
      View view) {
    // Slots: 0 root, 1 toolbar, 2 progress bar, 3 content layout.
    this(component, view, ViewDataBinding.mapBindings(component, view, 4, bindingInfo, viewIdsMap));
  }

  private ToolbarLayoutBindingImpl(DataBindingComponent component,
      View view, Object[] bindings) {
    // The 1 is the number of observed LiveData slots; only slot 0 is handled in onFieldChange().
    super(component, view, 1, (ConstraintLayout)bindings[0], (LinearLayout)bindings[3], (CustomToolbar)bindings[1]);

    this.constraintLayout.setTag(null);
    this.progressBar = (ProgressBar)bindings[2];
    this.progressBar.setTag(null);
    this.toolbar.setTag(null);

    setRootTag(view);
    invalidateAll();
  }

  private boolean onChangeLoadingLiveData(androidx.lifecycle.MutableLiveData<Boolean> loadingLiveData, int fieldId) {
    if (fieldId != BindingIds._all) return false;
    synchronized (this) {
      pendingFlags |= 1L;
      return true;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites the flags with bit 8 alone. Every mask tested in executeBindings() includes 8, so no pending
      // bit is lost.
      pendingFlags = 8L;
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
  public void setClickListener(View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      pendingFlags |= 2L;
    }
    notifyPropertyChanged(BindingIds.clickListener);
    super.requestRebind();
  }

  @Override
  public void setViewModel(OnlineInboxViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      pendingFlags |= 4L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = pendingFlags;
      pendingFlags = 0L;
    }
    View.OnClickListener clickListener = this.clickListener;
    // The OnlineInboxViewModel is held through its ErrorViewModel type, which is enough to call
    // getLoading().
    ErrorViewModel viewModel = this.viewModel;
    // 0 is View.VISIBLE, so the bar shows unless loading resolves to false; a null model or value
    // resolves to false and hides it.
    int viewModelLoadingViewVISIBLEViewGONE = 0;
    // 0xd is loading (1) + view model (4) + invalidate (8). Example: setViewModel() gives flags 4,
    // 4 & 0xd = 4, so the new model's LiveData is registered in slot 0 and read.
    long loadingDirty = dirtyFlags & 0xdL;

    if (loadingDirty != 0L) {
      LiveData loadingLiveData = viewModel != null ? viewModel.getLoading() : null;
      // Slot 0 must match case 0 in onFieldChange(), which routes this LiveData's changes to
      // onChangeLoadingLiveData.
      updateLiveDataRegistration(0, loadingLiveData);
      boolean viewModelLoading = ViewDataBinding.safeUnbox(loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null);
      if (loadingDirty != 0L) {
        if (viewModelLoading) {
          dirtyFlags |= 0x20L;
        }
        else {
          dirtyFlags |= 0x10L;
        }
      }
      // The progress bar is only shown while loading
      if (!viewModelLoading) {
        viewModelLoadingViewVISIBLEViewGONE = View.GONE;
      }
    }

    if ((dirtyFlags & 0xdL) != 0L) {
      this.progressBar.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
    }
    // 0xa is click listener (2) + invalidate (8). Only the left slot gets the listener, while
    // right, share, left label and support get null and do nothing, apart from the right text
    // disabling itself.
    if ((dirtyFlags & 0xaL) != 0L) {
      ClickListenersKt.bindToolbarClickListeners(this.toolbar, clickListener, null, null, null, null);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BindingIds.clickListener == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else if (BindingIds.viewModel == variableId) {
      setViewModel((OnlineInboxViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
