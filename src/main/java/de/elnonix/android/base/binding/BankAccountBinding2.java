/*
 * Abstract data-binding base for the bank-details layout. It holds the layout's scroll view and
 * seven text views as final fields and keeps the bound ChangeBankDetailsViewModel in mAccount. A
 * concrete subclass passes the views in through the constructor and implements setAccount. The
 * static inflate methods build that subclass from LayoutRes.bankDetails.
 */
package de.elnonix.android.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.account.bank.ChangeBankDetailsViewModel;

public abstract class BankAccountBinding2 extends ViewDataBinding {

    public final TextView amountView;

    public final TextView bicView;

    public final TextView dateView;

    public final TextView detailView;

    public final TextView ibanView;

    public final TextView nameView;

    public final ScrollView scrollView;

    public final TextView statusView;

    /**
     * Written by a subclass in setAccount and read back by getAccount; it stays null until a model
     * is stored.
     */
    protected ChangeBankDetailsViewModel mAccount;

    protected BankAccountBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        ScrollView scrollView, TextView nameView, TextView ibanView, TextView bicView,
        TextView detailView, TextView amountView, TextView dateView, TextView statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.nameView = nameView;
        this.ibanView = ibanView;
        this.bicView = bicView;
        this.detailView = detailView;
        this.amountView = amountView;
        this.dateView = dateView;
        this.statusView = statusView;
    }

    public abstract void setAccount(ChangeBankDetailsViewModel account);

    public ChangeBankDetailsViewModel getAccount() {
        return mAccount;
    }

    public static BankAccountBinding2 inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BankAccountBinding2 inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast only succeeds if the binding created for LayoutRes.bankDetails extends this
        // class; otherwise it throws ClassCastException.
        return (BankAccountBinding2) ViewDataBinding.inflateInternal(inflater, LayoutRes.bankDetails, root, attachToRoot, bindingComponent);
    }
}
