/*
 * Shows a list of TariffItem rows in a RecyclerView, with one footer row after them. setItems
 * swaps the list and triggers a full rebind, and getItemCount and getItemViewType place the footer
 * at index items.size(). onCreateViewHolder inflates a TextPairBinding for view type 1 and a
 * ContractItemBinding otherwise, and onBindViewHolder fills whichever holder it receives. Each
 * item row gets a fresh ContractItemState wired to the three listeners given to the constructor,
 * so all rows share the same callbacks.
 */
package de.elnonix.android.base.contractextension;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.elnonix.android.base.ResourceIds;
import de.elnonix.android.base.ViewResIds;
import de.elnonix.android.base.binding.ContractItemBinding;
import de.elnonix.android.base.binding.TextPairBinding;
import de.elnonix.android.base.model.Attachment;
import de.elnonix.android.base.model.TariffItem;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Adapter for the Contract Extension list items
 *
 */
public final class ContractListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion(null);
    /**
     * Passed to each row state as its item click listener, so tapping a row reports that row's
     * TariffItem here.
     */
    private final Function1<TariffItem, Unit> addToCartListener;

    private final Function1<TariffItem, Unit> moreInfoListener;

    private final Function1<Attachment, Unit> productInfoListener;

    private List<TariffItem> items = CollectionsKt.emptyList();

    /**
     * Keeps the binding so onBindViewHolder can set new state on a recycled row without looking
     * its views up again.
     */
    public final class ContractViewHolder extends RecyclerView.ViewHolder {

        private final ContractItemBinding binding;

        public ContractViewHolder(ContractItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final ContractItemBinding getBinding() {
            return this.binding;
        }
    }

    public final class FooterViewHolder extends RecyclerView.ViewHolder {

        private final TextPairBinding binding;

        public FooterViewHolder(TextPairBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final TextPairBinding getBinding() {
            return this.binding;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The casts narrow the wildcard function types to exact ones. Because generics are erased,
     * they change only compile-time typing.
     */
    public ContractListAdapter(Function1<? super TariffItem, Unit> addToCartClickListener, Function1<? super TariffItem, Unit> moreInfoClickListener, Function1<? super Attachment, Unit> productInfoClickListener) {
        Intrinsics.checkNotNullParameter(addToCartClickListener, "addToCartClickListener");
        Intrinsics.checkNotNullParameter(moreInfoClickListener, "moreInfoClickListener");
        Intrinsics.checkNotNullParameter(productInfoClickListener, "productInfoClickListener");
        this.addToCartListener = (Function1<TariffItem, Unit>) addToCartClickListener;
        this.moreInfoListener = (Function1<TariffItem, Unit>) moreInfoClickListener;
        this.productInfoListener = (Function1<Attachment, Unit>) productInfoClickListener;
    }

    /**
     * Keeps the given list itself rather than a copy. notifyDataSetChanged then rebinds every
     * visible row, the footer included.
     */
    public final void setItems(List<TariffItem> list) {
        Intrinsics.checkNotNullParameter(list, "newitems");
        this.items = list;
        notifyDataSetChanged();
    }

    // A non-empty list gets one extra footer row after the items
    @Override
    public int getItemCount() {
        // Example: three items give a count of four, with items at positions 0 to 2 and the footer
        // at 3. An empty list gives zero, so the footer never appears alone.
        return this.items.isEmpty() ? this.items.size() : this.items.size() + 1;
    }

    // View type 1 is the footer
    @Override
    public int getItemViewType(int position) {
        // Every other position gets RecyclerView.Adapter's default type, which onCreateViewHolder
        // treats as an item row.
        return position == this.items.size() ? 1 : super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof ContractViewHolder) {
            ContractViewHolder contractViewHolder = (ContractViewHolder) holder;
            // Creating a new state object on every bind means a recycled holder never keeps the
            // previous row's values or listeners.
            ContractItemState contractItemState = new ContractItemState();
            TariffItem tariffItem = this.items.get(position);
            contractItemState.setItem(tariffItem);
            contractItemState.setTitle(tariffItem.getDiscountedPrice());
            contractItemState.setSubtitle(tariffItem.getPrice());
            contractItemState.setDiscounted(tariffItem.isRecommendation());
            contractItemState.setPrice(tariffItem.getTariffName());
            contractItemState.setFeatures(tariffItem.getTariffProperties());
            contractItemState.setCustomerProduct(tariffItem.getInfoSheet());
            contractItemState.setProductInfo(tariffItem.getProductInfoSheet());
            contractItemState.setItemClickListener(this.addToCartListener);
            contractItemState.setMoreInfoListener(this.moreInfoListener);
            contractItemState.setProductInfoClickListener(this.productInfoListener);
            contractViewHolder.getBinding().setState(contractItemState);
            // Applies the new state right away instead of on the next frame, so the row is filled
            // before it is shown and before the view lookup below.
            contractViewHolder.getBinding().executePendingBindings();
            // The lookup returns null when the inflated row has no such view, and the check below
            // skips that case.
            TextView textView = (TextView) contractViewHolder.getBinding().getRoot().findViewById(ViewResIds.strikethroughPrice);
            // OR-ing keeps the paint flags already set and only adds strike-through. A rebind of a
            // recycled view sets the same bit again with no further change.
            if (textView != null) {
                // 16 is the strike-through paint flag
                textView.setPaintFlags(textView.getPaintFlags() | 16);
            }
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).getBinding().secondText.setText(holder.itemView.getContext().getString(ResourceIds.footerSecondText));
            ((FooterViewHolder) holder).getBinding().firstText.setText(holder.itemView.getContext().getString(ResourceIds.footerFirstText));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Type 1 only comes from getItemViewType for the footer position, so every other type
        // inflates a contract row. Both inflations pass false for attaching because RecyclerView
        // adds the rows to the parent itself.
        if (viewType == 1) {
            TextPairBinding binding = TextPairBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               \u2026rent, false\n            )");
            return new FooterViewHolder(binding);
        }
        ContractItemBinding itemBinding = ContractItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemBinding, "inflate(\n               \u2026rent, false\n            )");
        return new ContractViewHolder(itemBinding);
    }
}
