/*
 * Declares the typed view fields of the search dashboard layout and one bindable variable typed as
 * ShopFinderActivity. A subclass passes all thirteen views into the constructor and implements
 * setViewModel. This class holds no binding logic of its own, and callers reach the views through
 * its public final fields.
 */
package de.elnonix.android.base.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract: executeBindings, setVariable and setViewModel come from the subclass, and callers read
 * the final view fields directly.
 */
@SuppressWarnings("unchecked")
public abstract class SearchDashboardBinding extends ViewDataBinding {


    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final de.elnonix.android.base.view.CustomToolbar toolbar;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabPrimary;
    @NonNull
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fabSecondary;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final androidx.appcompat.widget.SearchView searchView;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView detailText;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final android.widget.TextView statusText;
    // variables
    @Bindable
    protected de.elnonix.android.base.dashboard.ShopFinderActivity viewModel;

    /**
     * Stores each view as-is in its matching final field; _localFieldCount goes to the base class,
     * which sizes its table of observed fields from it.
     */
    protected SearchDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , de.elnonix.android.base.view.CustomToolbar toolbar
            , com.google.android.material.floatingactionbutton.FloatingActionButton fabPrimary
            , com.google.android.material.floatingactionbutton.FloatingActionButton fabSecondary
            , android.widget.FrameLayout container
            , android.widget.ImageView iconImage
            , androidx.appcompat.widget.SearchView searchView
            , android.widget.TextView titleText
            , android.widget.TextView subtitleText
            , android.widget.TextView priceText
            , android.widget.TextView detailText
            , android.widget.TextView hintText
            , android.widget.TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.fabPrimary = fabPrimary;
        this.fabSecondary = fabSecondary;
        this.container = container;
        this.iconImage = iconImage;
        this.searchView = searchView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.detailText = detailText;
        this.hintText = hintText;
        this.statusText = statusText;
    }

    /**
     * Abstract; its annotation allows a null value.
     */
    public abstract void setViewModel(@Nullable de.elnonix.android.base.dashboard.ShopFinderActivity viewModel);

}
