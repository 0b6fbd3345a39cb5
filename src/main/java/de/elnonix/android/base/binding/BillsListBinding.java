/*
 * Abstract data-binding class for a bills list screen. It keeps three views: a root LinearLayout,
 * a CustomToolbar and a RecyclerView. It also keeps four protected variable fields, which concrete
 * subclasses fill through the abstract setters and read when they rebind.
 */
package de.elnonix.android.base.binding;

import android.view.View;

import de.elnonix.android.base.bills.itemized.InvoiceDetailsViewModel;
import de.elnonix.android.base.view.CustomToolbar;
import de.elnonix.android.base.view.OnMenuClickListener;

public abstract class BillsListBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.LinearLayout rootLayout;

    public final CustomToolbar toolbar;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Protected so the implementing subclass can read it during binding.
     */
    protected View.OnClickListener mOnAddClick;

    protected OnMenuClickListener mHeaderState;

    protected View.OnClickListener mOnEditClick;

    protected InvoiceDetailsViewModel mItemizedBills;

    /**
     * The subclass hands in the view references it found in the inflated layout; the first three
     * arguments go straight to ViewDataBinding.
     */
    protected BillsListBinding(Object _bindingComponent, android.view.View _root,
                               int _localFieldCount, android.widget.LinearLayout rootLayout,
                               CustomToolbar toolbar, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    public abstract void setOnBackClick(View.OnClickListener onAddClick);

    public abstract void setHeaderState(OnMenuClickListener headerState);

    public abstract void setOnEditClick(View.OnClickListener onEditClick);

    public abstract void setItemizedBills(InvoiceDetailsViewModel ItemizedBills);
}
