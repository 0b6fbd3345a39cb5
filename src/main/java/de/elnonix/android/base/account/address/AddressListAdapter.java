/*
 * RecyclerView adapter that shows a list of strings as toggle rows and reports the string of a
 * tapped row to the callback given at construction. setItems swaps in a new list and redraws every
 * row. onBindViewHolder sets each row's label, click handler and enabled and visible flags from
 * the row's position.
 */
package de.elnonix.android.base.account.address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.elnonix.android.base.binding.ToggleItemBinding;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.ItemViewHolder> {
    /**
     * Receives the string of the tapped row.
     */
    private final Function1<String, Unit> onClickListener;
    /**
     * Starts empty, then holds the very list passed to setItems, so that list is what bind and
     * click read from.
     */
    private List<String> items;

    public AddressListAdapter(Function1<? super String, Unit> onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        this.onClickListener = (Function1<String, Unit>) onClickListener;
        this.items = CollectionsKt.emptyList();
    }

    /**
     * notifyDataSetChanged rebinds every row, since no diff is computed.
     */
    public final void setItems(List<String> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ToggleItemBinding binding = ToggleItemBinding.inflate(inflater, parent, false);

        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
        return new ItemViewHolder(binding);
    }

    /**
     * Reads the item through the captured index when the click happens, so it reports what the
     * list holds at that position at tap time.
     */
    private static final void onItemClicked(AddressListAdapter this$0, int index, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        String str = (String) this$0.items.get(index);

        this$0.onClickListener.invoke(str);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int index) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        holder.getBinding().setLabel((String) this.items.get(index));

        holder.getBinding().setClickListener(view -> onItemClicked(this, index, view));

        // Only the first row is enabled.
        holder.getBinding().setEnabled(index == 0);

        // Only the last row is visible; with a single item, that row is both the first and the
        // last, so it is enabled and visible.
        holder.getBinding().setVisible(index == CollectionsKt.getLastIndex(this.items));
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ToggleItemBinding binding;

        public ItemViewHolder(ToggleItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final ToggleItemBinding getBinding() {
            return this.binding;
        }
    }
}
