/*
 * A concrete binding for a layout whose only bound view is the RecyclerView passed up to
 * ListBinding. It has no variables and observes no fields, so dirtyFlags only records whether the
 * single pending rebind has run.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewBinding extends ListBinding {
    
    // Included layouts
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray includedViews = null;
    
    /**
     * -1 sets every bit until the constructor's invalidateAll() narrows it to 1.
     */
    private long dirtyFlags = -1L;
    
    public RecyclerViewBinding(DataBindingComponent bindingComponent, View root) {
        // A count of 1 makes mapBindings return a one-element array holding the RecyclerView at
        // index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, includedViews));
    }
    
    private RecyclerViewBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 0 observed local fields, which matches onFieldChange never handling a change.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[0]
                );
        
        // Clears the tag that mapBindings used to locate this view.
        recyclerView.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }
    
    @Override public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
    
    /**
     * Work is pending while any dirty bit is set. Only executeBindings() clears them.
     */
    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Nothing is registered for observation, so no field change can mark this binding dirty.
     */
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    /**
     * Nothing to apply beyond clearing the flag, so the next hasPendingBindings() returns false.
     */
    @Override protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id even though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
