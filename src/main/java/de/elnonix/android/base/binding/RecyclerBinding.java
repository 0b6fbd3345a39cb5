/*
 * Abstract binding whose layout holds a single RecyclerView and which declares no variables;
 * inflate loads LayoutRes.recycler through ViewDataBinding.inflateInternal.
 */
package de.elnonix.android.base.binding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.LayoutRes;

public abstract class RecyclerBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Public so the caller can attach adapters and layout managers directly.
     */
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected RecyclerBinding(Object _bindingComponent, android.view.View _root,
                              int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static RecyclerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // The cast fails with ClassCastException when the recycler layout is bound to a class
        // other than a RecyclerBinding.
        return (RecyclerBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.recycler, root, attachToRoot, component);
    }
}
