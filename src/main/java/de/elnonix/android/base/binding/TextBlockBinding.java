/*
 * Declares the binding contract for a text block layout: a container and title and subtitle views,
 * driven by title, subtitle, highlighted and bordered variables. The static inflate methods obtain
 * the concrete subclass through ViewDataBinding.inflateInternal. TextDetailBinding2 extends this
 * class.
 */
package de.elnonix.android.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import de.elnonix.android.base.LayoutRes;

public abstract class TextBlockBinding extends ViewDataBinding {
    // Variables
    protected String subtitle;
    protected String title;
    /**
     * Boxed, so either flag may be null. TextDetailBinding2 unboxes null to false.
     */
    protected Boolean highlighted;
    protected Boolean bordered;
    
    // Views
    public final ConstraintLayout container;
    public final TextView titleView;
    public final TextView subtitleView;
    
    /**
     * The views arrive already resolved by the subclass, which passes the container, title and
     * subtitle views from its bindings array.
     */
    protected TextBlockBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout container, TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    
    public abstract void setTitle(String title);
    public abstract void setHighlighted(Boolean highlighted);
    public abstract void setBordered(Boolean bordered);
    public abstract void setSubtitle(String subtitle);
    
    /**
     * Passes DataBindingUtil.getDefaultComponent() as the binding component. The overload below takes one explicitly.
     */
    public static TextBlockBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Kept for callers that supply their own binding component. The overload above delegates here.
     */
    @Deprecated
    public static TextBlockBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the binding built for LayoutRes.text_block extends
        // TextBlockBinding. Otherwise it throws ClassCastException.
        return (TextBlockBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.text_block, root, attachToRoot,
                bindingComponent);
    }
}
