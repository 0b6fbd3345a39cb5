/*
 * Shows one orders tab as a list with pull-to-refresh, backed by the OrdersViewModel from the
 * hosting activity's view-model store. The constructor stores the page type in the arguments and
 * onCreate reads it back. That value goes to the layout as the position and decides in
 * onViewCreated whether the work-in-progress or the resolved list fills the page. The list adapter
 * is only created in onViewCreated, so setItems calls from the activity before then are dropped.
 * onViewCreated therefore loads the current LiveData value to cover that gap. Pulling to refresh
 * reloads all orders.
 */
package de.elnonix.android.base.orders;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import de.elnonix.android.base.DrawableRes;
import de.elnonix.android.base.binding.OrdersBinding2;
import de.elnonix.android.base.model.Order;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment representation of an orders page.
 *
 * @property viewModel [OrdersViewModel]
 */
public final class OrdersFragment extends Fragment {
    /**
     * Set in onCreateView. Before that, getBinding returns null.
     */
    public OrdersBinding2 binding;

    /**
     * Null until onViewCreated runs for the first time. Each new view gets a fresh adapter.
     */
    private OrderListAdapter adapter;

    /**
     * Only ever emptied, in onDestroyView. Nothing in this class adds entries.
     */
    public Map<Integer, View> viewCache;

    /**
     * 0 or 1 as passed by OrdersActivity; it is forwarded to the binding as the position. The
     * arguments keep it for a page that the fragment manager re-creates.
     */
    private int pageType;

    private final Lazy viewModel$delegate;

    /** The fragment manager re-creates a page with this constructor and its saved arguments. */
    public OrdersFragment() {
        this(0);
    }

    public OrdersFragment(int pageType) {
        viewCache = new LinkedHashMap<>();
        this.pageType = pageType;
        Bundle arguments = new Bundle();
        arguments.putInt("pageType", pageType);
        // When the fragment manager re-creates the page, these arguments are replaced by the saved
        // ones, which is why onCreate reads pageType again.
        setArguments(arguments);
        // The view model is shared with the hosting activity
        viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(OrdersViewModel.class),
                new Function0<ViewModelStore>() {
                    @Override
                    public ViewModelStore invoke() {
                        // requireActivity throws when the fragment is not attached, so the view
                        // model may only be read for the first time while attached.
                        ComponentActivity activity = OrdersFragment.this.requireActivity();
                        ViewModelStore viewModelStore = activity.getViewModelStore();
                        return viewModelStore;
                    }
                }, () -> OrdersFragment.this.requireActivity().getDefaultViewModelCreationExtras(),
                new Function0<ViewModelProvider.Factory>() {
                    @Override
                    public ViewModelProvider.Factory invoke() {
                        // If the activity's store has no OrdersViewModel yet, the activity's
                        // default factory creates it.
                        ComponentActivity activity = OrdersFragment.this.requireActivity();
                        return activity.getDefaultViewModelProviderFactory();
                    }
                });
    }

    public final OrdersViewModel getViewModel() {
        return (OrdersViewModel) this.viewModel$delegate.getValue();
    }

    private final void refreshOrders() {
        // Fetches all orders again. The activity's observers then push the new lists into both
        // tabs.
        this.getViewModel().loadOrders();
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Binding for inflated layout.
     */

    public OrdersBinding2 getBinding() {
        return this.binding;
    }

    public void setBinding(OrdersBinding2 binding) {
        this.binding = binding;
    }

    public final void setItems(List<Order> items) {
        // Does nothing while no adapter exists.
        if (this.adapter != null) {
            this.adapter.setItems(items);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the constructor's value with the stored argument. requireArguments would throw
        // if none were set, but both constructors set them.
        this.pageType = requireArguments().getInt("pageType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OrdersBinding2 pageBinding = OrdersBinding2.inflate(inflater, container, false);
        this.setBinding(pageBinding);
        // Using the view's lifecycle owner, not the fragment's, stops binding updates once the
        // view is destroyed.
        this.getBinding().setLifecycleOwner(this.getViewLifecycleOwner());
        this.getBinding().setPosition(this.pageType);
        this.getBinding().setOrders(this.getViewModel());
        return this.getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh adapter per view, so the list starts empty until it is filled below or by the
        // activity.
        this.adapter = new OrderListAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this.getContext());
        this.getBinding().ordersList.setAdapter(this.adapter);
        this.getBinding().ordersList.setLayoutManager(manager);
        DividerItemDecoration decoration = new DividerItemDecoration(this.getBinding().ordersList.getContext(), 1);
        // The default divider stays in place when this drawable cannot be loaded.
        Drawable divider = ContextCompat.getDrawable(this.getBinding().ordersList.getContext(), DrawableRes.divider);
        if (divider != null) {
            decoration.setDrawable(divider);
        }

        this.getBinding().ordersList.addItemDecoration(decoration);
        // The listener only starts a reload through the view model.
        this.getBinding().refreshLayout.setOnRefreshListener(() -> refreshOrders());
        // Orders that arrived before this page's view existed are shown now.
        List<Order> orders = (this.pageType == 0 ? this.getViewModel().getWipOrders() : this.getViewModel().getResolvedOrders()).getValue();
        // A null value, meaning no fetch has posted yet, leaves the list empty.
        if (orders != null) {
            this.adapter.setItems(orders);
        }
    }

}
