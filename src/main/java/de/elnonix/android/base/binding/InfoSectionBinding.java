/*
 * Binds a four-text info section whose rounded background depends on two Boolean flags. With no
 * observable fields, only the six setters mark bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears that mask, then redraws the texts and background whose bits are
 * set. Bit 0x40 is the full-rebind bit included in every mask that updates a view, and
 * invalidateAll at the end of construction sets it so each view is drawn once.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.ColorRes;
import de.elnonix.android.base.ViewResIds;

public class InfoSectionBinding extends SummaryBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the guideline at index 6 of the bindings array, from which it is passed to the
        // parent.
        sViewsWithIds.put(ViewResIds.guideline, 5);
    }

    private final ConstraintLayout layout;
    /**
     * Bits: 0x1 setLine1, 0x2 primary, 0x4 setLine3, 0x8 setLine2, 0x10 secondary, 0x20 setLine4,
     * 0x40 full rebind. Bits 0x80 to 0x1000 are set only on the local copy in executeBindings, to
     * record which background branch was taken.
     */
    private long mDirtyFlags = -1L;

    public InfoSectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private InfoSectionBinding(DataBindingComponent bindingComponent, View root,

                               Object[] bindings) {
        // Passes 0 observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (Guideline) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[4]
        );
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.layout = (ConstraintLayout) bindings[0];
        this.layout.setTag(null);
        this.value1.setTag(null);
        this.value2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLine1(String line1) {
        // setLine1 stores into the field line3, which executeBindings writes to label1. Likewise
        // setLine3 fills line4 for label2, setLine4 fills line1 for value1, and setLine2 fills
        // line2 for value2.
        this.line3 = line1;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.line1);
        super.requestRebind();
    }

    @Override
    public void setLine2(String line2) {
        this.line2 = line2;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.line2);
        super.requestRebind();
    }

    @Override
    public void setLine3(String line3) {
        this.line4 = line3;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.line3);
        super.requestRebind();
    }

    @Override
    public void setPrimary(Boolean primary) {
        this.isPrimary = primary;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.primary);
        super.requestRebind();
    }

    @Override
    public void setSecondary(Boolean secondary) {
        this.isSecondary = secondary;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.secondary);
        super.requestRebind();
    }

    @Override
    public void setLine4(String line4) {
        this.line1 = line4;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.line4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String line3 = this.line3;
        Boolean isPrimary = this.isPrimary;
        String line4 = this.line4;
        String line2 = this.line2;
        Boolean isSecondary = this.isSecondary;
        boolean primaryValue = false;
        String line1 = this.line1;
        String background = null;
        String primaryBackground;
        String plainBackground;

        // Runs when primary or secondary changed, or on a full rebind. It unboxes primary, with
        // null counting as false, and records the branch needed: 0x400 for primary, 0x200
        // otherwise.
        if ((dirtyFlags & 0x52L) != 0) {
            primaryValue = safeUnbox(isPrimary);
            if ((dirtyFlags & 0x52L) != 0) {
                if (primaryValue) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        }
        // Picks the background name from both flags. If primary, it is topAndBottom when secondary
        // is true, else top; if not primary, it is bottom or none. For example, primary true with
        // secondary null sets 0x400, secondary unboxes to false, and the background is top.
        if ((dirtyFlags & 0x600L) != 0) {
            boolean secondaryValue = safeUnbox(isSecondary);
            if ((dirtyFlags & 0x400L) != 0) {
                dirtyFlags |= secondaryValue ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x200L) != 0) {
                dirtyFlags |= secondaryValue ? 0x1000L : 0x800L;
            }
            primaryBackground = (dirtyFlags & 0x400L) != 0 ? (secondaryValue ? "topAndBottom" : "top") : null;
            plainBackground = (dirtyFlags & 0x200L) != 0 ? (secondaryValue ? "bottom" : "none") : null;
        } else {
            plainBackground = null;
            primaryBackground = null;
        }
        if ((dirtyFlags & 0x52L) != 0) {
            background = primaryValue ? primaryBackground : plainBackground;
        }

        // Each text view updates only when its setter's bit or the full-rebind bit is set; for
        // example, 0x41 covers setLine1 for label1.
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.label1, line3);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.label2, line4);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // Uses the same 0x52 mask as the flag computation, so the background always reflects
            // the current pair of flags. The colour comes from the colorDefault resource.
            BindingAdapters.setRoundedBackground(this.layout, getColorFromResource(this.layout, ColorRes.colorDefault), background);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(this.value1, line1);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.value2, line2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches by BindingIds constant to the typed setter, and returns false for any id this
        // layout does not use.
        boolean variableSet = true;
        if (BindingIds.line1 == variableId) {
            setLine1((String) variable);
        }
        else if (BindingIds.line2 == variableId) {
            setLine2((String) variable);
        }
        else if (BindingIds.line3 == variableId) {
            setLine3((String) variable);
        }
        else if (BindingIds.primary == variableId) {
            setPrimary((Boolean) variable);
        }
        else if (BindingIds.secondary == variableId) {
            setSecondary((Boolean) variable);
        }
        else if (BindingIds.line4 == variableId) {
            setLine4((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
