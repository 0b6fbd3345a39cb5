/*
 * Concrete toggle item binding that writes the label text and attaches the click listener to the
 * outer LinearLayout. It also draws that layout's rounded background with a divider mode chosen
 * from the enabled and visible flags. Each setter sets its own dirty bit under the lock, notifies
 * observers and requests a rebind. executeBindings copies and clears the bits, derives extra
 * branch bits locally and updates only the views whose masks match.
 */
package de.elnonix.android.base.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.ColorRes;

public class ToggleItemBindingImpl extends ToggleItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final android.widget.LinearLayout layout;

    /**
     * Field bits: 0x1 enabled, 0x2 visible, 0x4 click listener, 0x8 label, 0x10 full invalidation;
     * higher bits only ever appear in executeBindings' local copy.
     */
    private long dirtyFlags = -1;

    public ToggleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Two slots: 0 the outer LinearLayout, 1 the label TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ToggleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1]);
        this.labelView.setTag(null);
        this.layout = (android.widget.LinearLayout) bindings[0];
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
    public void setLabel(String Label) {
        this.mLabel = Label;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.label);
        super.requestRebind();
    }

    @Override
    public void setEnabled(Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.enabled);
        super.requestRebind();
    }

    @Override
    public void setVisible(Boolean Visible) {
        this.mVisible = Visible;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.visible);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean enabled = mEnabled;
        Boolean visible = mVisible;
        boolean showDividers = false;
        View.OnClickListener clickListener = mClickListener;
        String label = mLabel;
        // Mask 0x13 means enabled, visible or full invalidation; a change to visible alone still
        // re-reads enabled, because the divider mode needs both.
        long dividersDirty = dirtyFlags & 0x13L;
        if (dividersDirty != 0) {
            // safeUnbox turns a null Boolean into false, so an unset enabled counts as disabled.
            showDividers = ViewDataBinding.safeUnbox(enabled);
            if (dividersDirty != 0) {
                // The branch is recorded as local bit 0x100 (enabled) or 0x80 (disabled), which
                // the next block uses to decide which divider string to compute.
                if (showDividers) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        }
        String dividers = null;
        String enabledDividers;
        String disabledDividers;
        // divider mode: the enabled flag picks the top side, the visible flag the bottom side
        if ((dirtyFlags & 0x180L) != 0) {
            // A null visible likewise counts as false.
            boolean visibleValue = ViewDataBinding.safeUnbox(visible);
            if ((dirtyFlags & 0x100L) != 0) {
                dirtyFlags |= visibleValue ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x80L) != 0) {
                dirtyFlags |= visibleValue ? 0x400L : 0x200L;
            }
            // Only the string for the taken branch is computed and the other stays null. For
            // example, enabled true and visible null set 0x100, so enabledDividers becomes "top"
            // and disabledDividers stays null.
            enabledDividers = (dirtyFlags & 0x100L) != 0 ? visibleValue ? "topAndBottom" : "top" : null;
            disabledDividers = (dirtyFlags & 0x80L) != 0 ? visibleValue ? "bottom" : "none" : null;
        } else {
            disabledDividers = null;
            enabledDividers = null;
        }
        long backgroundDirty = dirtyFlags & 0x13L;
        if (backgroundDirty != 0) {
            // Picks the string for the current enabled state; it remains null when none of 0x13 is
            // dirty, but then the background is not redrawn anyway.
            dividers = showDividers ? enabledDividers : disabledDividers;
        }
        // Mask 0x18: label or full invalidation.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, label);
        }
        // Mask 0x14: click listener or full invalidation; a null listener is set as is.
        if ((dirtyFlags & 0x14L) != 0) {
            this.layout.setOnClickListener(clickListener);
        }
        if (backgroundDirty != 0) {
            // The colour comes from the item_background resource, and the divider string goes in
            // as the third argument, for example "bottom" when disabled and visible.
            BindingAdapters.setRoundedBackground(this.layout, getColorFromResource(this.layout, ColorRes.item_background), dividers);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Dispatches by BindingIds; an unknown id returns false, and a value of the wrong type
        // throws ClassCastException in the cast.
        if (BindingIds.label == variableId) {
            setLabel((String) variable);
        }
        else if (BindingIds.enabled == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (BindingIds.visible == variableId) {
            setVisible((Boolean) variable);
        }
        else if (BindingIds.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
