/*
 * Abstract data-binding base for the order list layout. It holds the layout's RecyclerView,
 * SwipeRefreshLayout and empty-state TextView as final fields. It also keeps an Integer position
 * and an OrdersViewModel for a subclass, whose setPosition and setOrders fill them. inflate builds
 * that subclass from LayoutRes.orderList.
 */
package de.elnonix.android.base.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.orders.OrdersViewModel;

public abstract class OrdersBinding2 extends ViewDataBinding {

    public final TextView emptyView;

    public final SwipeRefreshLayout refreshLayout;

    public final RecyclerView ordersList;

    /**
     * A boxed Integer, so it stays null until a subclass setter stores a value.
     */
    protected Integer mPosition;

    protected OrdersViewModel mOrders;

    protected OrdersBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView ordersList, SwipeRefreshLayout refreshLayout, TextView emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ordersList = ordersList;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
    }

    public abstract void setPosition(Integer position);

    public abstract void setOrders(OrdersViewModel orders);

    public static OrdersBinding2 inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OrdersBinding2 inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Casts the inflated binding; if the binding for LayoutRes.orderList does not extend this
        // class, the cast throws ClassCastException.
        return (OrdersBinding2) ViewDataBinding.inflateInternal(inflater, LayoutRes.orderList, root, attachToRoot,
            bindingComponent);
    }
}
