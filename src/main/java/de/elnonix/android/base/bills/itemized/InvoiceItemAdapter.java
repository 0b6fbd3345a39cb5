/*
 * Shows a list of InvoiceItem rows in a RecyclerView, giving each row one of three layouts: a
 * loading placeholder, an empty placeholder, or a summary binding filled with the item's text.
 * submitItems replaces the whole list and redraws every row. getItemViewType turns each item's
 * flags into an ItemViewType ordinal, and onCreateViewHolder turns that ordinal back into the enum
 * to inflate the matching layout. Only loaded rows are bound with data.
 */
package de.elnonix.android.base.bills.itemized;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.elnonix.android.base.LayoutRes;
import de.elnonix.android.base.binding.SummaryBinding2;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.List;

public final class InvoiceItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until submitItems is called.
     */
    private List<InvoiceItem> items = CollectionsKt.emptyList();

    /**
     * Sets a new list of invoice items and calls
     * {@link #notifyDataSetChanged()}
     */
    public final void submitItems(final List<InvoiceItem> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Keeps the list object passed in; notifyDataSetChanged then rebinds every row with no
        // per-item change tracking.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        final ItemViewType viewType;
        // The empty flag wins over the loading flag, and an item with neither flag is a loaded
        // row.
        if (items.get(position).isEmptyPlaceholder()) {
            viewType = ItemViewType.EMPTY;
        } else if (items.get(position).isLoadingPlaceholder()) {
            viewType = ItemViewType.LOADING;
        } else {
            viewType = ItemViewType.LOADED;
        }
        // Returns the ordinal, LOADING 0, LOADED 1 or EMPTY 2, which onCreateViewHolder maps back
        // with ItemViewType.values().
        return viewType.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // Placeholder holders carry no data and are left as inflated.
        if (holder instanceof LoadedItemViewHolder) {
            LoadedItemViewHolder loadedItemViewHolder = (LoadedItemViewHolder) holder;
            // Primary marks the first row and secondary the last row; in a one-item list, both are
            // set on the same row.
            loadedItemViewHolder.getBinding().setPrimary(position == 0);
            loadedItemViewHolder.getBinding().setSecondary(position == CollectionsKt.getLastIndex(items));
            loadedItemViewHolder.getBinding().setLine4(items.get(position).getTargetNumber());
            SummaryBinding2 s = loadedItemViewHolder.getBinding();
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            // Joins cost and currency with a space; for example, cost "12.50" and currency "EUR"
            // give "12.50 EUR".
            s.setLine1(String.format("%s %s", items.get(position).getCost(), items.get(position).getCurrency()));
            loadedItemViewHolder.getBinding().setLine3(items.get(position).getTypeOrDuration());
            loadedItemViewHolder.getBinding().setLine2(items.get(position).getDateTime());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final RecyclerView.ViewHolder holder;

        // Relies on getItemViewType having produced an ordinal of this same enum, so both sides
        // follow any reordering of ItemViewType.
        switch (ItemViewType.values()[viewType]) {
            case LOADING:
                holder = new PlaceholderViewHolder(layoutInflater.inflate(LayoutRes.loading_item, parent, false));
                break;
            case EMPTY:
                holder = new PlaceholderViewHolder(layoutInflater.inflate(LayoutRes.empty_item, parent, false));
                break;
            case LOADED:
                SummaryBinding2 b =
                        SummaryBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                holder = new LoadedItemViewHolder(b);
                break;
            default:
                throw new NoWhenBranchMatchedException(); // Explicitly throw exception in case of illegal state
        }

        return holder;
    }

    public enum ItemViewType {
        LOADING,
        LOADED,
        EMPTY
    }

    public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    public final class LoadedItemViewHolder extends RecyclerView.ViewHolder {
        private final SummaryBinding2 binding;

        public LoadedItemViewHolder(SummaryBinding2 binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final SummaryBinding2 getBinding() {
            return binding;
        }
    }
}
