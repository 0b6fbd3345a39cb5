/*
 * Binds a layout holding a text view and a button inside a constraint layout to two variables, a
 * text string and a callback that takes an Integer. Setters store the value, set a bit in
 * dirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose bits are set. Button clicks come back through onItemClick,
 * which reads the callback at click time, so changing the callback needs no view update.
 */
package de.elnonix.android.base.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.click.index.IndexClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ButtonTextBinding2 extends ButtonTextBinding implements IndexClickListener.Handler
{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener callback2;
    // bits of the bindings that still have to be executed
    private long dirtyFlags = -1;

    public ButtonTextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // The bindings array has three slots. As the private constructor casts them, 0 is the root
        // layout, 1 the text view and 2 the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ButtonTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The 0 passed up is the count of observed local fields, so onFieldChange never has a
        // field to handle.
        super(bindingComponent, root, 0, (android.widget.Button)bindings[2], (android.widget.TextView)bindings[1]);
        this.button.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        this.callback2 = new IndexClickListener(this, 1);
        // Sets the full-rebind bit, replacing the initial -1, so the first pass wires the listener
        // and the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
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
    public void setText(@Nullable String text)
    {
        this.text = text;
        synchronized (this)
        {
            // Bit 2 marks the text, and it is set under the lock before requestRebind so the
            // scheduled pass sees it.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingIds.text);
        super.requestRebind();
    }

    @Override
    public void setCallback(@Nullable Function1<Integer, Unit> callback)
    {
        this.callback = callback;
        synchronized (this)
        {
            // Bit 1 matches no mask in executeBindings, so a new callback updates no view and is
            // only read by onItemClick.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.callback);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int position, android.view.View view)
    {
        // callback: callback.invoke(1)
        Function1<Integer, Unit> callback = this.callback;
        // Position and view are ignored. A click with no callback does nothing, and otherwise the
        // callback always receives 1.
        boolean callbackNotNull = (callback != null);
        if (callbackNotNull)
        {
            callback.invoke(1);
        }
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            // Taking and zeroing the flags in one locked step means a setter running meanwhile
            // either lands in this snapshot or leaves its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String text = this.text;

        if ((dirtyFlags & 4L) != 0)
        {
            this.button.setOnClickListener(this.callback2);
        }
        // Mask 6 is the text bit plus the full bit. For example, after only setText the flags are
        // 2, 2 & 6 is non-zero, and the text is set while the listener is left alone.
        if ((dirtyFlags & 6L) != 0)
        {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.text == variableId) {
            setText((String) variable);
        }
        else if (BindingIds.callback == variableId) {
            setCallback((Function1<Integer, Unit>) variable);
        }
        else {
            // Unknown ids return false, and a value of the wrong type for a known id fails its
            // cast.
            variableSet = false;
        }
        return variableSet;
    }
}
