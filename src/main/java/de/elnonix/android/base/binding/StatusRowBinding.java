/*
 * Binds one inbox status row. The InboxItem fills the subject, the date, the bold state and the
 * highlight icon, while isFirst and isLast pick the corner style of the card background. Setters
 * record bits in dirtyFlags (0x1 item, 0x2 isLast, 0x4 isFirst, 0x8 full invalidation) and request
 * a rebind; executeBindings then updates only the views whose inputs changed. No field is
 * observed, so a change inside an InboxItem shows only after setItem is called again.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.elnonix.android.base.BR;
import de.elnonix.android.base.ColorRes;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.model.InboxItem;

public class StatusRowBinding extends StatusRowBindingBase {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps actionIcon to slot 4; that view is found by id and never written by executeBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x8.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(ViewResIds.actionIcon, 4);
    }

    public StatusRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array that the private constructor casts into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private StatusRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The localFieldCount of 0 means this row has no observable fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
        );
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.highlightIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in both 0x9 (text) and 0xe (background), so a full invalidation rewrites
            // everything.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int m_id, Object object, int v_id) {
        return false;
    }

    @Override
    public void setIsFirst(@Nullable Boolean b) {
        // Bit 0x4 feeds only the background path, so the text views are not rewritten.
        this.isFirst = b;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isFirst);
        super.requestRebind();
    }

    @Override
    public void setIsLast(@Nullable Boolean s) {
        // Bit 0x2, like isFirst, only triggers the background recomputation.
        this.isLast = s;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isLast);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable InboxItem inboxItem) {
        // Bit 0x1 rewrites texts, bold state and the highlight icon, but not the background.
        this.item = inboxItem;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags_;
        synchronized (this) {
            dirtyFlags_ = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        InboxItem mInboxItemS = this.item;
        Boolean booleanB = this.isLast;
        Boolean booleanB1 = this.isFirst;
        boolean valueA = false;
        String background = null;
        long itemDirty = dirtyFlags_ & 0x9L;
        String subtitle;
        boolean b;
        String s1;
        int v;
        // With a null item, both texts become null and the row is treated as seen.
        if (itemDirty != 0L) {
            if (mInboxItemS != null) {
                subtitle = mInboxItemS.getDate();
                b = mInboxItemS.getUnseen();
                s1 = mInboxItemS.getSubject();
            } else {
                s1 = null;
                subtitle = null;
                b = false;
            }
            if (itemDirty != 0L) {
                if (b) {
                    dirtyFlags_ = dirtyFlags_ | 0x200L;
                } else {
                    dirtyFlags_ = dirtyFlags_ | 0x100L;
                }
            }
            // An unseen item shows highlightIcon (0, VISIBLE); a seen one gets 4 (INVISIBLE),
            // which hides the icon but keeps its layout space.
            v = (b) ? 0 : 4;
        } else {
            s1 = null;
            subtitle = null;
            b = false;
            v = 0;
        }
        long backgroundDirty = dirtyFlags_ & 0xeL;
        if (backgroundDirty != 0L) {
            // A null isFirst unboxes to false, so the row is treated as not first.
            valueA = ViewDataBinding.safeUnbox(booleanB1);
            if (backgroundDirty != 0L) {
                if (valueA) {
                    dirtyFlags_ = dirtyFlags_ | 0x80L;
                } else {
                    dirtyFlags_ = dirtyFlags_ | 0x40L;
                }
            }
        }
        String firstBackground;
        String otherBackground;
        // Entered only after the block above set 0x80 (first) or 0x40 (not first), so isLast is
        // read only when the background needs recomputing.
        if ((dirtyFlags_ & 0xc0L) != 0L) {
            boolean last = ViewDataBinding.safeUnbox(booleanB);
            if ((dirtyFlags_ & 0x80L) != 0L) {
                if (last) {
                    dirtyFlags_ = dirtyFlags_ | 0x20L;
                } else {
                    dirtyFlags_ = dirtyFlags_ | 0x10L;
                }
            }
            if ((dirtyFlags_ & 0x40L) != 0L) {
                if (last) {
                    dirtyFlags_ = dirtyFlags_ | 0x800L;
                } else {
                    dirtyFlags_ = dirtyFlags_ | 0x400L;
                }
            }
            // A single row (first and last) gets "topAndBottom", a top row "top", a bottom row
            // "bottom" and a middle row "none"; a null isLast counts as false.
            firstBackground = (dirtyFlags_ & 0x80L) != 0L ? (last) ? "topAndBottom" : "top" : null;
            otherBackground = (dirtyFlags_ & 0x40L) != 0L ? (last) ? "bottom" : "none" : null;
        } else {
            otherBackground = null;
            firstBackground = null;
        }
        long backgroundChanged = 0xeL & dirtyFlags_;
        // The background is chosen and applied only when isFirst, isLast or a full invalidation
        // changed; setItem alone leaves it as it was.
        if (backgroundChanged != 0L) {
            background = valueA ? firstBackground : otherBackground;
        }
        if ((dirtyFlags_ & 0x9L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, s1);
            // Title and subtitle are bold together whenever the item is unseen.
            BindingAdapters.setBold(this.titleText, b);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            BindingAdapters.setBold(this.subtitleText, b);
            this.highlightIcon.setVisibility(v);
        }
        if (backgroundChanged != 0L) {
            BindingAdapters.setRoundedBackground(this.rootLayout, ViewDataBinding.getColorFromResource(this.rootLayout, ColorRes.cardBackground), background);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for unknown ids so the caller learns the variable was not applied; a wrong
        // value type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.isFirst == variableId) {
            setIsFirst((Boolean) variable);
        }
        else if (BR.isLast == variableId) {
            setIsLast((Boolean) variable);
        }
        else if (BR.item == variableId) {
            setItem((InboxItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
