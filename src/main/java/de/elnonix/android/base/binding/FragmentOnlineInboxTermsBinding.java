/*
 * Attaches one optional click listener to a label in a two-view layout. setClickListener stores
 * the listener and sets bit 0x1, and invalidateAll sets 0x2. executeBindings clears the bits under
 * a lock and, if either bit was set, hands the current listener to the label.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.BindingIds;

/**
 * Binds the inbox terms page: the label that opens the terms (PDF) gets the click listener.
 * Dirty bits: 0x1 the listener, 0x2 a full invalidation.
 */
public class FragmentOnlineInboxTermsBinding extends ClickableLabelBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1;

  public FragmentOnlineInboxTermsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 the root layout, 1 the label.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentOnlineInboxTermsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 alone passes the 0x3 mask, so the first pass sets the listener even when none was
      // assigned, leaving the label with null.
      mDirtyFlags = 0x2L;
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
    if (BindingIds.clickListener == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    this.clickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of this binding are told that clickListener changed before the rebind is
    // scheduled.
    notifyPropertyChanged(BindingIds.clickListener);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing together under the lock keeps a bit set by a concurrent setter for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.clickListener;
    if ((dirtyFlags & 0x3L) != 0) {
      // The stored listener replaces whatever the label had before, including with null.
      this.label.setOnClickListener(clickListener);
    }
  }
}
