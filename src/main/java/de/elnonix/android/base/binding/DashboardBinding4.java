/*
 * Declares the binding contract for a dashboard layout with two buttons and a progress bar. Its
 * three bindable variables are a product-usage item, the hosting DashboardActivity and a
 * DashboardViewModel2. A concrete subclass implements the setters and decides how each variable
 * drives the views.
 */
package de.elnonix.android.base.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import de.elnonix.android.base.dashboard.DashboardActivity;
import de.elnonix.android.base.dashboard.DashboardViewModel2;
import de.elnonix.android.base.dashboard.overview.ProductUsageViewModel;

public abstract class DashboardBinding4 extends ViewDataBinding {
    // Variables
    protected ProductUsageViewModel item;
    protected DashboardActivity activity;
    protected DashboardViewModel2 viewModel;
    
    // Views
    public final Button primaryButton;
    public final Button secondaryButton;
    public final ProgressBar progressBar;
    
    /**
     * Captures only the three view references. All three variables start null until their setters
     * are called.
     */
    protected DashboardBinding4(Object bindingComponent, View root, int localFieldCount,
            Button primaryButton, Button secondaryButton, ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.progressBar = progressBar;
    }
    
    public abstract void setItem(ProductUsageViewModel item);
    public abstract void setActivity(DashboardActivity activity);
    public abstract void setViewModel(DashboardViewModel2 viewModel);
}
