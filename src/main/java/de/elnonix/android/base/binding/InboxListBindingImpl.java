/*
 * Binds the inbox_list views to an OnlineInboxListViewModel. Two LiveData are observed, loading in
 * slot 0 and empty in slot 1. Their changes, setViewModel() and invalidateAll() set bits in
 * pendingFlags, which executeBindings() consumes. The loading value drives the refresh indicator,
 * the empty value shows or hides firstText, and the model's refresh action becomes the
 * SwipeRefreshLayout's refresh listener. Each output is recomputed only when a bit it depends on
 * is set.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.onlineinbox.OnlineInboxListViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class InboxListBindingImpl extends InboxListBinding {
  private static final ViewDataBinding.IncludedLayouts bindingInfo = null;

  private static final SparseIntArray viewIdsMap = new SparseIntArray();

  static {
    // Views without a binding expression are still located by id: the second text goes to slot 3
    // and the recycler view to slot 4, which the private constructor casts.
    viewIdsMap.put(ViewResIds.inboxSecondText, 3);
    viewIdsMap.put(ViewResIds.inboxRecyclerView, 4);
  }

  private final ConstraintLayout mboundView0;

  // Dirty bits: 1 = loading LiveData, 2 = empty LiveData, 4 = view model, 8 = invalidate all
  private long pendingFlags = -1L;

  public InboxListBindingImpl(
      DataBindingComponent component,
      View view) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 5, bindingInfo, viewIdsMap));
  }

  private InboxListBindingImpl(DataBindingComponent component, View view,
      Object[] bindings) {
    // Slots 1 to 4 map to firstText, refreshLayout, secondText and recyclerView; the 2 is the
    // number of observed LiveData slots.
    super(component, view, 2, (TextView)bindings[1], (TextView)bindings[3], (RecyclerView)bindings[4], (SwipeRefreshLayout)bindings[2]);

    this.firstText.setTag(null);
    this.mboundView0 = (ConstraintLayout)bindings[0];
    this.mboundView0.setTag(null);
    this.refreshLayout.setTag(null);

    setRootTag(view);
    invalidateAll();
  }

  private boolean onChangeLoadingLiveData(androidx.lifecycle.MutableLiveData<Boolean> loadingLiveData,
      int fieldId) {
    if (fieldId != BindingIds._all) return false;
    synchronized (this) {
      pendingFlags |= 1L;
      return true;
    }
  }

  /**
   * Handles slot 1, the empty LiveData, and marks bit 2 only for whole-value changes.
   */
  private boolean onChangeItemsLiveData(LiveData<Boolean> itemsLiveData,
      int fieldId) {
    if (fieldId != BindingIds._all) return false;
    synchronized (this) {
      pendingFlags |= 2L;
      return true;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Overwrites with bit 8. Every mask in executeBindings() includes 8, so no pending bit is lost.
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

      case 1:
        return onChangeItemsLiveData((LiveData<Boolean>)object, fieldId);
    }
    return false;
  }

  @Override
  public void setViewModel(OnlineInboxListViewModel viewModel) {
    this.inboxViewModel = viewModel;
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
    OnlineInboxListViewModel viewModel = this.inboxViewModel;
    boolean viewModelLoading;
    int firstTextVisibility;
    Function0<Unit> viewModelRefreshAction;

    // 0xf covers every bit, and each block below tests a subset of it, so with no bit set nothing
    // is read or applied.
    if ((dirtyFlags & 0xfL) != 0L) {

      // 0xd is loading (1) + view model (4) + invalidate (8). Example: flags 2 from an empty
      // change give 2 & 0xd = 0, so loading is neither re-read nor re-registered.
      if ((dirtyFlags & 0xdL) != 0L) {
        LiveData loadingLiveData = viewModel != null ? viewModel.getLoading() : null;
        updateLiveDataRegistration(0, loadingLiveData);
        viewModelLoading = ViewDataBinding.safeUnbox(loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null);
      } else {
        viewModelLoading = false;
      }
      // 0xe is empty (2) + view model (4) + invalidate (8).
      long emptyDirty = dirtyFlags & 0xeL;
      if (emptyDirty != 0L) {
        LiveData<Boolean> emptyLiveData = viewModel != null ? viewModel.getEmpty() : null;
        // Slot 1 must match case 1 in onFieldChange(), which routes this LiveData to onChangeItemsLiveData.
        updateLiveDataRegistration(1, emptyLiveData);
        boolean viewModelEmpty = ViewDataBinding.safeUnbox(emptyLiveData != null ? emptyLiveData.getValue() : null);
        if (emptyDirty != 0L) {
          if (viewModelEmpty) {
            dirtyFlags |= 0x20L;
          }
          else {
            dirtyFlags |= 0x10L;
          }
        }
        // firstText is shown only when the list is empty; a null model or value counts as not
        // empty and hides it.
        firstTextVisibility = viewModelEmpty ? View.VISIBLE : View.GONE;
      } else {
        firstTextVisibility = View.VISIBLE;
      }
      // 0xc is view model (4) + invalidate (8); the refresh action is not LiveData, so it changes
      // only with the model, and a null model yields a null listener.
      if ((dirtyFlags & 0xcL) != 0L && viewModel != null) {
        viewModelRefreshAction = viewModel.getRefreshAction();
      } else {
        viewModelRefreshAction = null;
      }
    } else {
      viewModelLoading = false;
      firstTextVisibility = View.VISIBLE;
      viewModelRefreshAction = null;
    }

    // Each view is updated under the same mask its value was computed with, so values from the
    // fallback branches above are never applied.
    if ((dirtyFlags & 0xeL) != 0L) {
      this.firstText.setVisibility(firstTextVisibility);
    }
    if ((dirtyFlags & 0xcL) != 0L) {
      BindingAdapters.setOnRefreshListener(this.refreshLayout, viewModelRefreshAction);
    }
    if ((dirtyFlags & 0xdL) != 0L) {
      BindingAdapters.setRefreshing(this.refreshLayout, viewModelLoading);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BindingIds.viewModel == variableId) {
      setViewModel((OnlineInboxListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
