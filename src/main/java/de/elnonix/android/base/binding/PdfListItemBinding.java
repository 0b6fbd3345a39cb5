/*
 * Binds three variables of one document row to a label and two dividers. Each setter stores its
 * value in a field of SettingsItemBinding, sets its own dirty bit and requests a rebind.
 * executeBindings then updates only the views whose bits are set, and the full-rebind bit forces
 * all three. The enabled and visible flags drive the visibility of the top and bottom divider.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.elnonix.android.base.BindingIds;

/**
 * One document row of the tariff tab (pdf_list_item): the label, a top rule on the first row
 * (enabled) and a bottom rule on the last (visible). Dirty bits: 0x1 label, 0x2 enabled,
 * 0x4 visible, 0x8 full rebind.
 */
public class PdfListItemBinding extends SettingsItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout rootLayout;
    private final View topDivider;
    private final TextView labelText;
    private final View bottomDivider;
    private long mDirtyFlags = -1;

    public PdfListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root layout, the top divider, the label and the bottom divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PdfListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields; every value arrives through a setter.
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.topDivider = (View) bindings[1];
        this.topDivider.setTag(null);
        this.labelText = (TextView) bindings[2];
        this.labelText.setTag(null);
        this.bottomDivider = (View) bindings[3];
        this.bottomDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set, since each mask tested in executeBindings includes
            // it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial -1 counts as pending until the first executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLabel(String label) {
        this.mLabel = label;
        synchronized (this) {
            // Or-ing keeps the bits of other setters called before the next rebind, so several
            // changes are applied in one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.label);
        // requestRebind schedules executeBindings instead of running it, so setters called in a
        // row share one pass.
        super.requestRebind();
    }

    @Override
    public void setEnabled(Boolean enabled) {
        this.mEnabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.enabled);
        super.requestRebind();
    }

    @Override
    public void setVisible(Boolean visible) {
        this.mVisible = visible;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.visible);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter running during the pass sets a fresh
            // bit and triggers a later rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x9 is the label bit or the full rebind; after setLabel alone the flags are 0x1, so only
        // this branch runs and the dividers keep their state.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, this.mLabel);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null enabled flag unboxes to false, which hides the top rule.
            BindingAdapters.setVisible(this.topDivider, safeUnbox(this.mEnabled));
        }
        // 0xc is the visible bit or the full rebind.
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.setVisible(this.bottomDivider, safeUnbox(this.mVisible));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this row does not declare, telling the caller the value was
        // ignored.
        boolean variableSet = true;
        if (BindingIds.label == variableId) {
            setLabel((String) variable);
        } else if (BindingIds.enabled == variableId) {
            setEnabled((Boolean) variable);
        } else if (BindingIds.visible == variableId) {
            setVisible((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
