/*
 * Action that opens ProductOptionsActivity for a result from the given BaseActivity.
 * DashboardContentFragment runs it only once a product has loaded.
 */
package de.elnonix.android.base.dashboard;

import de.elnonix.android.base.BaseActivity;
import de.elnonix.android.base.productoptions.ProductOptionsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProductOptionsAction extends Lambda implements Function1 {
    /**
     * A single shared instance is enough because the action keeps no state.
     */
    public static final ProductOptionsAction INSTANCE = new ProductOptionsAction();

    ProductOptionsAction() {
        super(1);
    }

    public final void accept(BaseActivity baseActivity) {
        Intrinsics.checkNotNullParameter(baseActivity, "it");
        baseActivity.launchActivityForResult(ProductOptionsActivity.class);
    }

    @Override
    public Object invoke(Object obj) {
        accept((BaseActivity) obj);
        return Unit.INSTANCE;
    }
}
