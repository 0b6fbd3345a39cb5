/*
 * Abstract binding for a settings item with a label, two Boolean variables (enabled and visible)
 * and no exposed views; inflate loads LayoutRes.settings_item.
 */
package de.elnonix.android.base.binding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.LayoutRes;

public abstract class SettingsItemBinding extends androidx.databinding.ViewDataBinding {

    protected String mLabel;

    /**
     * Boxed Booleans, so null is a third possible value besides true and false.
     */
    protected Boolean mEnabled;

    protected Boolean mVisible;

    protected SettingsItemBinding(Object _bindingComponent, android.view.View _root,
                                  int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setLabel(String label);

    public abstract void setEnabled(Boolean enabled);

    public abstract void setVisible(Boolean visible);

    /**
     * Convenience overload that passes DataBindingUtil's default component to the deprecated one
     * below.
     */
    public static SettingsItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingsItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // ClassCastException if the layout is bound to another binding class.
        return (SettingsItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.settings_item, root, attachToRoot, component);
    }
}
