/*
 * Binds a layout of a text view inside a frame layout, and it has no variables or expressions to
 * apply. The constructor collects the two views, clears the root's tag and marks the binding
 * dirty. executeBindings only clears the flags, so hasPendingBindings turns false after the first
 * pass.
 */
package de.elnonix.android.base.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.ViewResIds;

public class FrameTextBinding extends TextOnlyBinding
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static
    {
        sViewsWithIds = new android.util.SparseIntArray();
        // The text view is found by this id and stored at index 1, and index 0 holds the root
        // frame layout.
        sViewsWithIds.put(ViewResIds.frameText, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    // bits of the bindings that still have to be executed
    private long dirtyFlags = -1;

    public FrameTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // The bindings array has two slots, the root and the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FrameTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, (android.widget.TextView)bindings[1]);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Bit 4 only keeps hasPendingBindings true until executeBindings runs, since no view
            // depends on it.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (this.dirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId)
    {
        return false;
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            // No view reads the flags, so clearing them is the whole pass.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as set, and the value is not stored anywhere.
        boolean variableSet = true;
        return variableSet;
    }
}
