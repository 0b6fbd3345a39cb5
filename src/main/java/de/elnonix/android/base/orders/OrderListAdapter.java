/*
 * Shows a list of orders, one StatusBinding row each, and opens OrderDetailsActivity for the
 * tapped order. setItems replaces the whole list and redraws every row. The list starts empty, so
 * the count is zero before the first call.
 */
package de.elnonix.android.base.orders;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.elnonix.android.base.binding.StatusBinding;
import de.elnonix.android.base.model.Order;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * [RecyclerView.Adapter] implementation for order lists.
 *
 * @property items [Order]
 */

public final class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderViewHolder> {
    /**
     * [OrderViewHolder] binding for inflated layout.
     */
    public final class OrderViewHolder extends RecyclerView.ViewHolder {

        private final StatusBinding binding;

        public OrderViewHolder(StatusBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public StatusBinding getBinding() {
            return this.binding;
        }
    }


    @Override
    public OrderListAdapter.OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StatusBinding binding = StatusBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OrderListAdapter.OrderViewHolder(binding);
    }

    private List<Order> items = CollectionsKt.emptyList();

    @Override
    public void onBindViewHolder(OrderListAdapter.OrderViewHolder holder, int position) {
        holder.getBinding().setStatusModel((Order) this.items.get(position));
        // The first row gets the visible flag and the last row the active flag. With a single
        // order, row 0 gets both. With an empty list no row is bound.
        holder.getBinding().setVisibleFlag(position == 0);
        holder.getBinding().setActiveFlag(position == CollectionsKt.getLastIndex(this.items));
        holder.getBinding().getRoot().setOnClickListener(view -> {
            Context context = holder.getBinding().getRoot().getContext();
            Intent intent = new Intent(context, OrderDetailsActivity.class);
            // The order goes in as the "item" extra, which needs Order to be Parcelable or
            // Serializable. The items field is read at tap time, using the position captured when
            // the row was bound.
            intent.putExtra("item", items.get(position));
            context.startActivity(intent);
        });
    }

    public final void setItems(List<Order> value) {
        // The given list is stored as is, and notifyDataSetChanged redraws every row instead of
        // animating the differences.
        this.items = value;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
