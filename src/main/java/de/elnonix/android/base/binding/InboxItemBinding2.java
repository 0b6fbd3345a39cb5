/*
 * Binding for an inbox item layout that locates its views and binds no data. The root
 * ConstraintLayout is found by its binding tag at slot 0, and the eight item views are found by
 * resource id at slots 1 to 8. The constructor hands the views to the superclass and then runs one
 * binding pass that only clears flags.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.view.InboxIconView;

public class InboxItemBinding2 extends InboxItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view resource id to its slot in the array built by mapBindings; slot 0 is left to
     * the root's binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewResIds.inboxItemTitle, 1);
        sViewsWithIds.put(ViewResIds.inboxItemSubtitle, 2);
        sViewsWithIds.put(ViewResIds.inboxItemDate, 3);
        sViewsWithIds.put(ViewResIds.inboxItemImage, 4);
        sViewsWithIds.put(ViewResIds.inboxItemIcon, 5);
        sViewsWithIds.put(ViewResIds.inboxItemMarker, 6);
        sViewsWithIds.put(ViewResIds.inboxItemBadge, 7);
        sViewsWithIds.put(ViewResIds.inboxItemIndicator, 8);
    }
    /**
     * The root layout is kept here, and only this view's tag is cleared, since the other slots
     * come from the id map.
     */
    private final ConstraintLayout mboundView0;

    public InboxItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private InboxItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass parameters, not the slot order. For example,
        // slot 1 (title) is passed first and slot 3 (date) is passed last.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (InboxIconView) bindings[5]
            , (ImageView) bindings[8]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables or LiveData, 0x2 is the single bit in use; it only marks that
                // a pass is pending.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no LiveData is registered and no field change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass only clears the flags, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // bit set of bindings waiting to be executed
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
