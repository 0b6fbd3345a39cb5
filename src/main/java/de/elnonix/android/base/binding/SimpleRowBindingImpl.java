/*
 * Binds a row's CustomerInfo and text to its views. Setting either variable marks a dirty bit and
 * requests a rebind. executeBindings() then shows the inner layout only when a CustomerInfo is
 * set, puts the text into the TextView, and applies the rounded background only on invalidate-all.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.ColorRes;
import de.elnonix.android.base.model.CustomerInfo;

/**
 * Concrete simple-row binding. It observes no LiveData, so onFieldChange() always returns false and the local
 * field count is 0.
 */
public class SimpleRowBindingImpl extends SimpleRowBinding {
  private static final ViewDataBinding.IncludedLayouts bindingInfo = null;

  private static final SparseIntArray viewIdsMap = null;

  private final LinearLayout layout;

  private final TextView mboundView2;

  // Dirty bits: 1 = row view model, 2 = text, 4 = invalidate all
  private long pendingFlags = -1L;

  public SimpleRowBindingImpl(
      DataBindingComponent component, View view) {
    // Three views by slot: 0 the root row, 1 the inner layout, 2 the text view.
    this(component, view, ViewDataBinding.mapBindings(component, view, 3, bindingInfo, viewIdsMap));
  }

  private SimpleRowBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    super(component, view, 0, (LinearLayout)bindings[0]);

    this.linearLayout.setTag(null);
    this.layout = (LinearLayout)bindings[1];
    this.layout.setTag(null);
    this.mboundView2 = (TextView)bindings[2];
    this.mboundView2.setTag(null);

    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 4 is in both masks, 5 and 6, so invalidate-all refreshes visibility, background and
      // text.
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
    return false;
  }

  @Override
  public void setRowViewModel(CustomerInfo rowViewModel) {
    this.rowViewModel = rowViewModel;
    synchronized (this) {
      pendingFlags |= 1L;
    }
    notifyPropertyChanged(BindingIds.rowViewModel);
    super.requestRebind();
  }

  @Override
  public void setText(String text) {
    this.text = text;
    synchronized (this) {
      pendingFlags |= 2L;
    }
    notifyPropertyChanged(BindingIds.text);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = pendingFlags;
      pendingFlags = 0L;
    }
    CustomerInfo rowViewModel = this.rowViewModel;
    String text = this.text;
    boolean rowViewModelNotNull = false;
    // 5 is row view model (1) + invalidate (4). Example: setText() alone gives flags 2, 2 & 5 = 0,
    // so visibility is left as it was.
    long rowViewModelDirty = 5L & dirtyFlags;

    // Visibility reflects only whether a CustomerInfo is set; none of its contents are read here.
    if (rowViewModelDirty != 0L && rowViewModel != null) {
      rowViewModelNotNull = true;
    }
    long textDirty = 6L & dirtyFlags;

    if (rowViewModelDirty != 0L) {
      BindingAdapters.setVisible(this.layout, rowViewModelNotNull);
    }
    if ((dirtyFlags & 4L) != 0L) {
      BindingAdapters.setRoundedBackground(this.layout, ViewDataBinding.getColorFromResource(this.layout, ColorRes.backgroundColor), null);
    }
    if (textDirty != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, text);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for the two known ids and false for any other, so the caller knows the variable
    // does not exist here.
    boolean variableSet = true;
    if (BindingIds.rowViewModel == variableId) {
      setRowViewModel((CustomerInfo) variable);
    }
    else if (BindingIds.text == variableId) {
      setText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }
}
