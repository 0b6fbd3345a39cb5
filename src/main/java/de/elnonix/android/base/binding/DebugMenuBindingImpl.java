/*
 * Concrete debug menu binding that locates its views but binds no data. Its setters only store the
 * values, executeBindings only clears the dirty bits and setVariable stores nothing.
 */
package de.elnonix.android.base.binding;

import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.debug.DebugMenuActivity;
import de.elnonix.android.base.debug.DebugMenuViewModel;

public class DebugMenuBindingImpl extends DebugMenuBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The id-to-slot table tells mapBindings where to place views found by id: content_layout
        // goes to slot 1, tab_layout to 2 and pager to 3, leaving slot 0 for the root ScrollView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewResIds.content_layout, 1);
        sViewsWithIds.put(ViewResIds.tab_layout, 2);
        sViewsWithIds.put(ViewResIds.pager, 3);
    }

    private final android.widget.ScrollView scrollView;

    private long dirtyFlags = -1;

    public DebugMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Four slots: the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DebugMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (com.google.android.material.tabs.TabLayout) bindings[2],
                (androidx.viewpager2.widget.ViewPager2) bindings[3]);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit ever set, and executeBindings reads none of them, so
            // hasPendingBindings is the only place the value matters.
            dirtyFlags = 0x4L;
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
    public void setDebugState(DebugMenuViewModel DebugState) {
        // Stores without marking anything dirty or requesting a rebind, so views are not updated
        // from here.
        this.mDebugState = DebugState;
    }

    @Override
    public void setActivity(DebugMenuActivity Activity) {
        this.mActivity = Activity;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }
}
