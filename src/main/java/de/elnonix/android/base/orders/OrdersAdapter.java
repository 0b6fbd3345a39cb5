/*
 * Shows a mixed list of order status entries, one StatusBinding row per item. History items bind
 * as the info model with the enabled flag off, while any other object binds no model and gets
 * enabled on. Every row is marked checked, and the first and last rows get the visible and active
 * flags.
 */
package de.elnonix.android.base.orders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.elnonix.android.base.binding.StatusBinding;
import de.elnonix.android.base.model.History;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * [RecyclerView.Adapter] implementation for order status lists.
 *
 * @property items [History] or [Any] class of order status actions
 */
public final class OrdersAdapter extends RecyclerView.Adapter<OrdersAdapter.OrdersViewHolder> {

    /**
     * Only the ordinals are used, as view type ids: ORDER (0) for History items and HEADER (1) for
     * everything else.
     */
    public enum OrdersViewType {
        ORDER,
        HEADER
    }

    /**
     * [OrdersViewHolder] binding for inflated layout.
     */
    public final class OrdersViewHolder extends RecyclerView.ViewHolder {

        private final StatusBinding binding;

        public OrdersViewHolder(StatusBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public StatusBinding getBinding() {
            return this.binding;
        }
    }

    @Override
    public OrdersAdapter.OrdersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so both view types inflate the same StatusBinding layout.
        StatusBinding binding = StatusBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OrdersAdapter.OrdersViewHolder(binding);
    }

    private List<? extends Object> items = CollectionsKt.emptyList();

    @Override
    public void onBindViewHolder(OrdersAdapter.OrdersViewHolder holder, int position) {
        if (items.get(position) instanceof History) {
            holder.getBinding().setInfoModel((History) ((List) items).get(position));
            holder.getBinding().setEnabledFlag(false);
        } else {
            holder.getBinding().setEnabledFlag(true);
        }

        holder.getBinding().setCheckedFlag(true);
        holder.getBinding().setVisibleFlag(position == 0);
        // With an empty list getLastIndex is -1 and no row is bound. With one item, row 0 is both
        // first and last.
        holder.getBinding().setActiveFlag(position == CollectionsKt.getLastIndex(items));
    }

    public final void setItems(List<? extends Object> value) {
        // The list is stored as given, and all rows are redrawn.
        items = value;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof History ? OrdersAdapter.OrdersViewType.ORDER.ordinal() : OrdersAdapter.OrdersViewType.HEADER.ordinal();
    }
}
