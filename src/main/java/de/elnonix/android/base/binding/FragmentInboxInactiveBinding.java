/*
 * Keeps one button of a page tied to the loading LiveData of an OnlineInboxViewModel and to a
 * retry click listener. The setters and the LiveData observer only set dirty bits and request a
 * rebind. executeBindings then reads the latest view model and listener, re-registers the loading
 * LiveData as observed field 0, and applies the enabled state and the listener for whichever bits
 * are present.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.onlineinbox.OnlineInboxViewModel;

/**
 * Binds the inactive inbox page: the button passes its click to onRetryClicked and is disabled
 * while the view model loads (local field 0). Dirty bits: 0x1 loading, 0x2 the view model, 0x4
 * the listener, 0x8 a full invalidation.
 */
public class FragmentInboxInactiveBinding extends OnlineInboxBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public FragmentInboxInactiveBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 the root layout, 1 the info text, 2 the button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentInboxInactiveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves observer slot 0 for the loading LiveData.
    super(bindingComponent, root, 1
        , (TextView) bindings[1]
        , (Button) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.infoText.setTag(null);
    this.activateButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 lies inside both masks, 0xb and 0xc, so a full invalidation refreshes the enabled
      // state and the listener.
      mDirtyFlags = 0x8L;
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
      setViewModel((OnlineInboxViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable OnlineInboxViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x2 makes the next pass move the LiveData registration over to the new model.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  public void setOnRetryClicked(@Nullable View.OnClickListener OnRetryClicked) {
    this.mOnRetryClicked = OnRetryClicked;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Only whole-value changes of field 0 mark the loading bit. Returning true tells the base
        // class that a rebind is needed.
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
    OnlineInboxViewModel viewModel = mViewModel;
    View.OnClickListener onRetryClicked = mOnRetryClicked;
    boolean loading = false;
    // 0xb covers loading, the view model and full invalidation. A null view model registers null,
    // which drops the observer on any earlier LiveData. safeUnbox turns a missing value into
    // false, so the button stays enabled.
    if ((dirtyFlags & 0xbL) != 0) {
      LiveData<Boolean> loadingData = viewModel != null ? viewModel.getLoading() : null;
      updateLiveDataRegistration(0, loadingData);
      loading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
    }
    if ((dirtyFlags & 0xbL) != 0) {
      // Example: loading true gives setEnabled(false). Loading false or missing gives
      // setEnabled(true).
      this.activateButton.setEnabled(!loading);
    }
    // 0xc covers the listener and full invalidation. A null listener is applied as well and
    // replaces any earlier one.
    if ((dirtyFlags & 0xcL) != 0) {
      this.activateButton.setOnClickListener(onRetryClicked);
    }
  }
}
