/*
 * Declares the binding contract for the address_form layout. It holds nine public view references
 * that are fixed in the constructor, and two bindable variables, a ChangeAddressViewModel and a
 * click listener, that a concrete subclass applies through the abstract setters. The static
 * inflate methods obtain that subclass from ViewDataBinding.inflateInternal and cast it to this
 * type.
 */
package de.elnonix.android.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.account.address.ChangeAddressViewModel;

public abstract class AddressFormBinding2 extends ViewDataBinding {
    // Variables
    protected ChangeAddressViewModel address;
    protected View.OnClickListener listener;
    
    // Views
    public final TextView headerView;
    public final ConstraintLayout firstSection;
    public final ConstraintLayout secondSection;
    public final TextView label;
    public final EditText input;
    public final SwitchCompat toggle;
    public final TextView hintView;
    public final TextView errorView;
    public final TextView footerView;
    
    /**
     * Stores each view that the subclass resolved from the inflated layout. localFieldCount goes
     * to ViewDataBinding, which sizes its table of observed fields from it.
     */
    protected AddressFormBinding2(Object bindingComponent, View root, int localFieldCount,
            TextView headerView, ConstraintLayout firstSection, ConstraintLayout secondSection, TextView label, EditText input, SwitchCompat toggle, TextView hintView, TextView errorView, TextView footerView) {
        super(bindingComponent, root, localFieldCount);
        this.headerView = headerView;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.label = label;
        this.input = input;
        this.toggle = toggle;
        this.hintView = hintView;
        this.errorView = errorView;
        this.footerView = footerView;
    }
    
    /**
     * Both setters are abstract here, so how a value reaches the views depends only on the
     * subclass that inflateInternal builds.
     */
    public abstract void setAddress(ChangeAddressViewModel address);
    public abstract void setListener(View.OnClickListener listener);
    
    /**
     * Passes DataBindingUtil.getDefaultComponent() as the binding component. The deprecated overload takes one explicitly.
     */
    public static AddressFormBinding2 inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * The three-argument inflate delegates here, so both entry points share one inflation path.
     */
    @Deprecated
    public static AddressFormBinding2 inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the binding that inflateInternal builds for
        // LayoutRes.address_form extends this class. Otherwise it throws ClassCastException here.
        return (AddressFormBinding2) ViewDataBinding.inflateInternal(inflater, LayoutRes.address_form, root, attachToRoot,
                bindingComponent);
    }
}
