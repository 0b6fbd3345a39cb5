/*
 * Abstract binding for the bills tab. It exposes the included maintenance box as tabs, the invoice
 * container and the button for older invoices, and holds the view model and click listener that
 * its subclass FragmentBillsBinding stores and applies. The short inflate form passes the default
 * component on to inflateInternal with fragment_bills.
 */
package de.elnonix.android.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.dashboard.DashboardViewModel2;

/**
 * Base binding of the fragment_bills layout (the dashboard's BILLS tab): the maintenance box
 * (tabs), the list the invoices are added to and the button for older invoices.
 */
public abstract class DashboardBillsBinding extends ViewDataBinding {
    /**
     * Included ButtonTextBinding, which the subclass shows only while the view model carries an
     * error.
     */
    public final ButtonTextBinding tabs;

    /**
     * Invoices are added here from outside; the binding only hides or shows this container.
     */
    public final LinearLayout billsList;

    public final Button moreButton;

    protected DashboardViewModel2 viewModel;

    /**
     * Set through setOnBillsClickListener and attached to moreButton by the subclass.
     */
    protected View.OnClickListener onBillsClickListener;

    protected DashboardBillsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ButtonTextBinding tabs, LinearLayout billsList, Button moreButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabs = tabs;
        this.billsList = billsList;
        this.moreButton = moreButton;
    }

    public abstract void setViewModel(DashboardViewModel2 viewModel);

    public abstract void setOnBillsClickListener(View.OnClickListener onBillsClickListener);

    public static DashboardBillsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DashboardBillsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return (DashboardBillsBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes.fragment_bills, root,
                attachToRoot, component);
    }
}
