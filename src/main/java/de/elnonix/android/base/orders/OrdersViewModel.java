/*
 * Loads the customer's orders through the repository as soon as it is constructed and splits them
 * into a work-in-progress list and a resolved list by status text. Each fetch, started by the
 * constructor or by loadOrders, reports through an OrdersCallback. That callback updates the
 * inherited loading flag, passes errors to ErrorViewModel and posts both lists. Screens observe
 * the lists through read-only LiveData getters.
 */
package de.elnonix.android.base.orders;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import de.elnonix.android.apiclient.auth.Resource;
import de.elnonix.android.apiclient.auth.Status;
import de.elnonix.android.base.ErrorViewModel;
import de.elnonix.android.base.model.Order;
import de.elnonix.android.base.repository.LocalCustomerRepository;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class OrdersViewModel extends ErrorViewModel {
    private final LocalCustomerRepository repository;

    /**
     * Written only by OrdersCallback via postValue. Neither mediator gets any sources.
     */
    private final MediatorLiveData<List<Order>> wipOrders;

    private final MediatorLiveData<List<Order>> resolvedOrders;

    public final void loadOrders() {
        this.repository.fetchOrders(new OrdersCallback());
    }

    public final LiveData<List<Order>> getWipOrders() {
        return this.wipOrders;

    }

    public final LiveData<List<Order>> getResolvedOrders() {
        return this.resolvedOrders;
    }

    /**
     * Splits the fetched orders by status into work-in-progress and resolved lists.
     */
    private final class OrdersCallback extends Lambda implements Function1 {
        @Override
        public Object invoke(Object param) {
            this.invoke((Resource) param);
            return Unit.INSTANCE;
        }

        public final void invoke(Resource<? extends List<Order>> response) {
            // postValue is used because the callback may arrive on another thread. If several
            // values are posted before the main thread runs, LiveData delivers only the latest.
            getLoading().postValue(response.getStatus() == Status.LOADING);
            if (response.getHasErrors()) {
                // Errors go to the inherited checkForException, and then both lists are cleared so
                // no old orders stay on screen.
                ErrorViewModel.checkForException$default(OrdersViewModel.this, response.getException(), response.getErrors(), null, 4, null);
                resolvedOrders.postValue(CollectionsKt.emptyList());
                wipOrders.postValue(CollectionsKt.emptyList());
            } else if (response.getStatus() == Status.SUCCESS) {
                // Example: orders with statuses "in Bearbeitung", "Karte verschickt" and "Auftrag
                // abgeschlossen" give one work-in-progress order and two resolved ones. An order
                // with any other status appears in neither list.
                List<Order> orders = response.getData();
                List<Order> wip = null;
                if (orders != null) {
                    wip = new ArrayList<>();
                    for (Order order : orders) {
                        if (Objects.equals(order.getStatus(), "in Bearbeitung")) {
                            wip.add(order);
                        }
                    }
                }
                // Null data posts null to both lists, which OrdersActivity turns into empty tabs.
                wipOrders.postValue(wip);

                List<Order> resolvedSource = response.getData();
                List<Order> resolved = null;
                if (resolvedSource != null) {
                    resolved = new ArrayList<>();
                    for (Order order : resolvedSource) {
                        // Status texts must match exactly, including case.
                        if (Objects.equals(order.getStatus(), "Auftrag abgeschlossen")
                                || Objects.equals(order.getStatus(), "Karte verschickt")) {
                            resolved.add(order);
                        }
                    }
                }
                resolvedOrders.postValue(resolved);
            }

        }

        public OrdersCallback() {
            super(1);
        }
    }

    public OrdersViewModel(LocalCustomerRepository repository) {
        this.repository = repository;
        this.wipOrders = new MediatorLiveData<>();
        this.resolvedOrders = new MediatorLiveData<>();
        // Fetching starts at construction, so the first lists arrive without any call from the
        // screen.
        this.loadOrders();
    }
}
