/*
 * Abstract binding for a two-line item: a primary and a secondary TextView with matching String
 * variables; inflate loads LayoutRes.two_line_item.
 */
package de.elnonix.android.base.binding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.LayoutRes;

public abstract class TwoLineItemBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.TextView primaryView;

    public final android.widget.TextView secondaryView;

    /**
     * Last strings passed to the setters, kept for the subclass to read when it binds.
     */
    protected String mPrimaryText;

    protected String mSecondaryText;

    /**
     * Primary view first, then secondary; both are TextViews, so swapped arguments would still
     * compile.
     */
    protected TwoLineItemBinding(Object _bindingComponent, android.view.View _root,
                                 int _localFieldCount, android.widget.TextView primaryView, android.widget.TextView secondaryView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

    public abstract void setPrimaryText(String primaryText);

    public abstract void setSecondaryText(String secondaryText);

    /**
     * Passes DataBindingUtil's default component to the deprecated overload.
     */
    public static TwoLineItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TwoLineItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // ClassCastException if two_line_item is bound to a class other than a TwoLineItemBinding.
        return (TwoLineItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.two_line_item, root, attachToRoot, component);
    }
}
