/*
 * Abstract binding for a toggle item: a label TextView plus label, enabled, visible and
 * click-listener variables. Its setters are implemented in ToggleItemBindingImpl, and inflate
 * loads LayoutRes.toggle_item.
 */
package de.elnonix.android.base.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.LayoutRes;

public abstract class ToggleItemBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.TextView labelView;

    /**
     * Last values passed to the setters; the implementation reads them in executeBindings.
     */
    protected String mLabel;

    protected Boolean mEnabled;

    protected Boolean mVisible;

    protected android.view.View.OnClickListener mClickListener;

    /**
     * The label view comes from slot 1 of the implementation's mapped array.
     */
    protected ToggleItemBinding(Object _bindingComponent, android.view.View _root,
                                int _localFieldCount, android.widget.TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
    }

    public abstract void setLabel(String label);

    public abstract void setEnabled(Boolean enabled);

    public abstract void setVisible(Boolean visible);

    /**
     * Stored, then attached to the whole outer item layout, not to the label view.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);

    public static ToggleItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToggleItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // The cast throws ClassCastException when the layout resolves to a class other than
        // ToggleItemBinding.
        return (ToggleItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.toggle_item, root, attachToRoot, component);
    }
}
