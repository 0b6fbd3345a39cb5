/*
 * Holds the display values and click callbacks for one tariff row; ContractListAdapter fills it
 * through the setters and hands it to the row's binding. The three click handlers pass the stored
 * TariffItem or product info Attachment to the matching callback. Each callback starts as a
 * do-nothing singleton, so a click before its setter runs has no effect. The string and list
 * setters reject null, while the item and both attachments may stay null.
 */
package de.elnonix.android.base.contractextension;

import android.view.View;

import de.elnonix.android.base.model.Attachment;
import de.elnonix.android.base.model.TariffItem;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Mutable state of a contract item row, bound to its layout.
 */
public final class ContractItemState {

    public ContractItemState() {
    }

    private String title = "";

    private String subtitle = "";

    private boolean discounted;

    private String price = "";

    private List<String> features = CollectionsKt.emptyList();

    private Attachment customerProduct;

    private Attachment productInfo;

    private TariffItem item;

    /**
     * ContractListAdapter replaces this with its add-to-cart listener; until then a click calls
     * the empty DefaultItemAction.
     */
    private Function1<? super TariffItem, Unit> itemClickListener = DefaultItemAction.INSTANCE;

    private Function1<? super TariffItem, Unit> moreInfoListener = DefaultMoreInfoAction.INSTANCE;

    private Function1<? super Attachment, Unit>  productInfoClickListener = DefaultProductInfoAction.INSTANCE;

    /**
     * Takes a View so it can serve as a layout click handler, but the view is only null-checked. A
     * row with no item ignores the click.
     */
    public final void onItemClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        TariffItem item = this.item;
        if (item != null) {
            this.itemClickListener.invoke(item);
        }
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getPrice() {
        return this.price;
    }

    public final List<String> getFeatures() {
        return this.features;
    }

    public final boolean isDiscounted() {
        return this.discounted;
    }

    /**
     * Uses the same item gating as onItemClicked, but sends the item to moreInfoListener instead.
     */
    public final void onMoreInfoClicked(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        TariffItem item = this.item;
        if (item != null) {
            this.moreInfoListener.invoke(item);
        }
    }


    public final String getSubtitle() {
        return this.subtitle;
    }

    public final Attachment getProductInfo() {
        return this.productInfo;
    }

    /**
     * Callback used when the product info of the item is clicked
     */
    public final void onProductInfoClicked(View view) {
        // Gated on productInfo rather than on item, so this click still reaches the listener when
        // no TariffItem is set. It does nothing when the tariff has no product info sheet.
        Intrinsics.checkNotNullParameter(view, "view");
        Attachment item = this.productInfo;
        if (item != null) {
            this.productInfoClickListener.invoke(item);
        }
    }

    public final void setItemClickListener(Function1<? super TariffItem, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        itemClickListener = listener;
    }

    public final void setItem(TariffItem tariffItem) {
        item = tariffItem;
    }

    public final void setMoreInfoListener(Function1<? super TariffItem, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        moreInfoListener = listener;
    }

    public final void setCustomerProduct(Attachment attachment) {
        customerProduct = attachment;
    }

    public final void setProductInfo(Attachment attachment) {
        productInfo = attachment;
    }

    /**
     * The text setters throw on null instead of storing it, so the title, subtitle and price
     * getters never return null.
     */
    public final void setSubtitle(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        subtitle = str;
    }

    public final void setTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        title = str;
    }

    public final void setProductInfoClickListener(Function1<? super Attachment, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        productInfoClickListener = listener;
    }

    public final void setDiscounted(boolean discounted) {
        this.discounted = discounted;
    }

    public final void setPrice(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        price = str;
    }

    /**
     * Stores the caller's list reference as it is; an empty list is accepted and is also the
     * starting value.
     */
    public final void setFeatures(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        features = list;
    }
}
