/*
 * Binds an OrdersViewModel and a page position to a list of orders that has pull-to-refresh and an
 * empty-state text. Setters and LiveData changes set bits in mDirtyFlags. executeBindings then
 * walks a chain of decisions (loading, first page, wip list empty, second page, resolved list
 * empty) and records each choice as an extra local bit that later steps test. The wip and resolved
 * order lists are read and registered only on the page whose empty state depends on them.
 */
package de.elnonix.android.base.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.elnonix.android.base.BindingIds;
import de.elnonix.android.base.ColorRes;
import de.elnonix.android.base.model.Order;
import de.elnonix.android.base.orders.OrdersViewModel;

import java.util.List;

public class OrderListBinding extends OrdersBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // dirty bits: 0x1 wip orders, 0x2 loading, 0x4 resolved orders, 0x8 position, 0x20 view model,
    // 0x40 invalidate all; higher bits select the branches taken while binding
    private long mDirtyFlags = -1L;
    /**
     * The root view is kept here so its tag can be cleared in the constructor; it is not bound to
     * any data.
     */
    private final ConstraintLayout rootLayout;

    public OrderListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OrderListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three LiveData slots are used: 0 for wip orders, 1 for loading and 2 for resolved
        // orders, matching the ids handled in onFieldChange.
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[3]
            , (SwipeRefreshLayout) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ordersList.setTag(null);
        this.refreshLayout.setTag(null);
        this.emptyView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone triggers every apply block in executeBindings, because each of their
                // masks includes it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPosition(Integer Position) {
        // A new position changes which list decides the empty state, so bit 0x8 reruns the whole
        // 0x6f chain.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.position);
        super.requestRebind();
    }
    @Override
    public void setOrders(OrdersViewModel Orders) {
        // Bit 0x20 makes the pass refetch the loading LiveData, and whichever list LiveData the
        // page needs, from the new model.
        this.mOrders = Orders;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the wip orders LiveData and field 2 the resolved orders LiveData registered
        // in executeBindings. Each handler sets its bit only for BindingIds.all and returns true
        // so that a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onOrdersChanged((LiveData<List<Order>>) object, fieldId);
            case 1 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onHistoryChanged((LiveData<List<Order>>) object, fieldId);
        }
        return false;
    }
    private boolean onOrdersChanged(LiveData<List<Order>> Orders, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<Boolean> Loading, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onHistoryChanged(LiveData<List<Order>> History, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both inputs are read after the flags were cleared, so a setter called later sets a new
        // bit for the next pass.
        Integer position = this.mPosition;
        OrdersViewModel orders = this.mOrders;
        // emptyViewVisible starts true so that a first page with an empty wip list keeps it true
        // further down.
        boolean emptyViewVisible = true;
        int emptyViewVisibility = View.VISIBLE;
        boolean loading;
        boolean notLoading;
        boolean ordersListVisible;
        if ((dirtyFlags & 0x6fL) != 0L) {
            LiveData<Boolean> loadingData;
            if (orders != null) {
                loadingData = orders.getLoading();
            } else {
                loadingData = null;
            }
            updateLiveDataRegistration(1, loadingData);
            // safeUnbox turns a null LiveData or null value into false, so having no data yet
            // counts as not loading.
            loading = safeUnbox(loadingData != null ? loadingData.getValue() : null);
            notLoading = !loading;
            if ((dirtyFlags & 0x6fL) != 0L) {
                if (notLoading) {
                    // 0x10000 marks not loading and 0x8000 marks loading; only the not-loading
                    // path goes on to inspect the position.
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            // The list is shown exactly when not loading; this value is applied only under mask
            // 0x62 (loading, model or full invalidate).
            ordersListVisible = (dirtyFlags & 0x62L) != 0L ? safeUnbox(Boolean.valueOf(notLoading)) : false;
        } else {
            ordersListVisible = false;
            loading = false;
            notLoading = false;
        }

        int positionValue;
        boolean isFirstPage;
        if ((dirtyFlags & 0x10000L) != 0L) {
            // A null position counts as page 0.
            positionValue = safeUnbox(position);
            isFirstPage = positionValue == 0;
            if ((dirtyFlags & 0x10000L) != 0L) {
                if (isFirstPage) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            positionValue = 0;
            isFirstPage = false;
        }

        boolean wipOrdersEmpty;
        // The wip list is fetched and observed through slot 0 only on the first page; a null list
        // counts as not empty.
        if ((dirtyFlags & 0x100L) != 0L) {
            LiveData<List<Order>> wipOrders;
            if (orders != null) {
                wipOrders = orders.getWipOrders();
            } else {
                wipOrders = null;
            }
            updateLiveDataRegistration(0, wipOrders);
            List<Order> wipOrdersValue;
            if (wipOrders != null) {
                wipOrdersValue = wipOrders.getValue();
            } else {
                wipOrdersValue = null;
            }
            if (wipOrdersValue != null) {
                wipOrdersEmpty = wipOrdersValue.isEmpty();
            } else {
                wipOrdersEmpty = false;
            }
        } else {
            wipOrdersEmpty = false;
        }
        if ((dirtyFlags & 0x10000L) != 0L) {
            // Off the first page the wip list decides nothing, so its emptiness is forced to
            // false. Bit 0x400 means the empty view stays shown; 0x200 means the resolved list
            // must be checked.
            if (!isFirstPage) {
                wipOrdersEmpty = false;
            }
            if ((dirtyFlags & 0x10000L) != 0L) {
                if (wipOrdersEmpty) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            wipOrdersEmpty = false;
        }

        boolean isSecondPage;
        if ((dirtyFlags & 0x200L) != 0L) {
            // Reached only when not loading and either the wip list is not empty or the page is
            // not 0. Position 1 sets 0x1000, so the resolved list is read through slot 2.
            isSecondPage = positionValue == 1;
            if ((dirtyFlags & 0x200L) != 0L) {
                if (isSecondPage) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            isSecondPage = false;
        }

        boolean resolvedOrdersEmpty;
        if ((dirtyFlags & 0x1000L) != 0L) {
            LiveData<List<Order>> resolvedOrders;
            if (orders != null) {
                resolvedOrders = orders.getResolvedOrders();
            } else {
                resolvedOrders = null;
            }
            updateLiveDataRegistration(2, resolvedOrders);
            List<Order> resolvedOrdersValue;
            if (resolvedOrders != null) {
                resolvedOrdersValue = resolvedOrders.getValue();
            } else {
                resolvedOrdersValue = null;
            }
            if (resolvedOrdersValue != null) {
                resolvedOrdersEmpty = resolvedOrdersValue.isEmpty();
            } else {
                resolvedOrdersEmpty = false;
            }
        } else {
            resolvedOrdersEmpty = false;
        }
        // Outside the second page the resolved list can never make the empty view visible.
        if ((dirtyFlags & 0x200L) == 0L || !isSecondPage) {
            resolvedOrdersEmpty = false;
        }

        // Worked cases while not loading: page 0 with an empty wip list shows the empty view; page
        // 0 with wip orders hides it; page 1 shows it only if the resolved list is empty; page 2
        // or higher hides it.
        if ((dirtyFlags & 0x10000L) != 0L) {
            if (!wipOrdersEmpty) {
                emptyViewVisible = resolvedOrdersEmpty;
            }
        } else {
            emptyViewVisible = false;
        }
        if ((dirtyFlags & 0x6fL) != 0L) {
            // While loading, the empty view is hidden whatever the lists hold.
            if (!notLoading) {
                emptyViewVisible = false;
            }
            if ((dirtyFlags & 0x6fL) != 0L) {
                dirtyFlags |= emptyViewVisible ? 0x4000L : 0x2000L;
            }
            if (!emptyViewVisible) {
                emptyViewVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0x62L) != 0L) {
            BindingAdapters.setVisible(this.ordersList, ordersListVisible);
            // The refresh spinner mirrors the loading flag, and the list's visibility is its
            // inverse.
            BindingAdapters.setRefreshing(this.refreshLayout, loading);
        }
        if ((dirtyFlags & 0x6fL) != 0L) {
            this.emptyView.setVisibility(emptyViewVisibility);
        }
        if ((dirtyFlags & 0x40L) != 0L) {
            TextView emptyView = this.emptyView;
            BindingAdapters.setRoundedBackground(emptyView, getColorFromResource(emptyView, ColorRes.background), null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.position == variableId) {
            setPosition((Integer) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setOrders((OrdersViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
