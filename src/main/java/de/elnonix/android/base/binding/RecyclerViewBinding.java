package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.d_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds one RecyclerView and no variables, so a single dirty bit (1) stands for the whole rebind.
 */
public class RecyclerViewBinding extends ListBinding {
    
    // Included layouts
    private static final ViewDataBinding.j_2 includes = null;
    private static final SparseIntArray includedViews = null;
    
    private long dirtyFlags = -1L;
    
    public RecyclerViewBinding(d_2 bindingComponent, View root) {
        this(bindingComponent, root, D(bindingComponent, root, 1, includes, includedViews));
    }
    
    private RecyclerViewBinding(d_2 bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[0]
                );
        
        recyclerView.setTag(null);
        
        N(root);
        A();
    }
    
    @Override public void A() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        I();
    }
    
    /**
     * Work is pending while any dirty bit is set. Only n() clears them.
     */
    @Override public boolean y() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * No observed fields: the superclass gets a local field count of 0, so no change can mark this
     * binding dirty.
     */
    @Override protected boolean E(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    /**
     * Nothing to apply beyond clearing the flag, so the next y() returns false.
     */
    @Override protected void n() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
