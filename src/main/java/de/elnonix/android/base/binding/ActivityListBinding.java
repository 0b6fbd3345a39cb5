/*
 * Binds a list screen's layout (a root LinearLayout, a custom toolbar and an items container) to
 * four values held by IntegerListBinding: a ProductInfo list, a selected Integer, a selection
 * callback and a toolbar click listener. Each setter stores its value, sets one dirty bit under
 * the object lock and requests a rebind. executeBindings later takes and clears all bits and
 * pushes only the affected values into the two views. The constructor sets the initial-bind bit,
 * so the first pass binds both views.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.model.ProductInfo;
import de.elnonix.android.base.view.CustomToolbar;
import de.elnonix.android.base.view.ValueCallback;

import java.util.List;

public class ActivityListBinding extends IntegerListBinding {

    /**
     * Both are null, so mapBindings gets no included layouts and no id-only views, and its array
     * holds only the tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final CustomToolbar toolbar;
    private final LinearLayout itemsContainer;

    // 0x1: items, 0x2: selected, 0x4: selectedCallback, 0x8: clickListener, 0x10: initial bind
    private long mDirtyFlags = -1L;

    public ActivityListBinding(DataBindingComponent bindingComponent, View root) {
        // The count 3 sizes the returned array: index 0 is the root, 1 the toolbar and 2 the items
        // container, as the private constructor reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout)bindings[0]
        );
        this.mboundView0.setTag(null);
        this.toolbar = (CustomToolbar) bindings[1];
        this.toolbar.setTag(null);
        this.itemsContainer = (LinearLayout) bindings[2];
        this.itemsContainer.setTag(null);
        setRootTag(root);
        // This replaces the -1 start value with the initial-bind bit 0x10 and schedules the first
        // executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending bits, which loses nothing: 0x10 is in both
                // masks that executeBindings tests, so both views are rebound.
                mDirtyFlags = 0x10L;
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
        // No observable field is ever registered here, so outside changes never mark anything
        // dirty; values change only through the setters.
        return false;
    }


    @Override
    public void setSelectedCallback(ValueCallback<Integer> selectedCallback) {
        // Each setter follows the same order: store the value, set its bit under the lock, notify
        // observers of that property, then request a rebind.
        this.selectedCallback = selectedCallback;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.selectedCallback);
        super.requestRebind();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }

    @Override
    public void setItems(List<ProductInfo> items) {
        this.items = items;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.items);
        super.requestRebind();
    }

    @Override
    public void setSelected(Integer selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.selected);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter called during this pass
            // sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<ProductInfo> items = this.items;
        Integer selected = this.selected;
        ValueCallback<Integer> selectedCallback = this.selectedCallback;
        View.OnClickListener clickListener = this.clickListener;
        // 0x18 is the click listener bit 0x8 plus the initial bit 0x10. The other four slots are
        // passed as null.
        if ((dirtyFlags & 0x18L) != 0) {
            ClickListenersKt.bindToolbarClickListeners(toolbar, clickListener, null, null, null, null);
        }
        // 0x17 covers items 0x1, selected 0x2, selectedCallback 0x4 and initial 0x10. For example,
        // setSelected(2) leaves 0x2, which passes this test but fails 0x18, so only the list is
        // rebound.
        if ((dirtyFlags & 0x17L) != 0) {
            ListBindingsKt.bindSelectableItems(itemsContainer, items, selected, selectedCallback);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false so a caller can tell the variable does not belong to this
        // layout; a value of the wrong type fails its cast with ClassCastException.
        boolean variableSet = true;
        if (BindingIds.selectedCallback == variableId) {
            setSelectedCallback((ValueCallback<Integer>) variable);
        }
        else if (BindingIds.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BindingIds.items == variableId) {
            setItems((List<ProductInfo>) variable);
        }
        else if (BindingIds.selected == variableId) {
            setSelected((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
