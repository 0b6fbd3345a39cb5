/*
 * Declares the typed view handles and the two bindable variables for the address form layout. A
 * subclass receives the ten views through the constructor. Callers obtain an instance through
 * inflate, then pass in a ChangeAddressViewModel and a click listener through the abstract
 * setters.
 */
package de.elnonix.android.base.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract so that the subclass supplies setVariable, executeBindings and both variable setters,
 * while this class fixes the public view fields and the inflate entry points.
 */
@SuppressWarnings("unchecked")
public abstract class AddressFormBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final android.widget.EditText nameInput;
    @NonNull
    public final android.widget.EditText streetInput;
    @NonNull
    public final android.widget.EditText cityInput;
    @NonNull
    public final android.widget.Button saveButton;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final android.widget.TextView errorText;
    // variables
    @Bindable
    protected de.elnonix.android.base.account.address.ChangeAddressViewModel viewModel;
    @Bindable
    protected android.view.View.OnClickListener clickHandler;

    /**
     * Each view argument is stored as-is in its final field; _localFieldCount goes to the base
     * class, which sizes its table of observed fields from it.
     */
    protected AddressFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , androidx.constraintlayout.widget.ConstraintLayout contentLayout
            , android.widget.EditText nameInput
            , android.widget.EditText streetInput
            , android.widget.EditText cityInput
            , android.widget.Button saveButton
            , android.widget.TextView titleText
            , android.widget.TextView subtitleText
            , android.widget.TextView hintText
            , android.widget.TextView errorText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.nameInput = nameInput;
        this.streetInput = streetInput;
        this.cityInput = cityInput;
        this.saveButton = saveButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.errorText = errorText;
    }

    /**
     * Delegates to the four-argument form with the component registered through DataBindingUtil,
     * so a custom default component applies here too.
     */
    @NonNull
    public static AddressFormBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the address form layout resource through ViewDataBinding.inflateInternal and casts
     * the result; the cast throws ClassCastException if that layout yields a different binding
     * type.
     */
    @Deprecated
    @NonNull
    public static AddressFormBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (AddressFormBinding) ViewDataBinding.inflateInternal(inflater, de.elnonix.android.base.LayoutRes.addressFormLayout, root, attachToRoot, component);
    }

    /**
     * Abstract; the annotation allows null, and how the value reaches the views is up to the
     * subclass.
     */
    public abstract void setViewModel(@Nullable de.elnonix.android.base.account.address.ChangeAddressViewModel viewModel);

    public abstract void setClickHandler(@Nullable android.view.View.OnClickListener clickHandler);

}
