/*
 * Creates a new OrdersBaseFragment on every invoke with no lookups, so one static instance is all
 * ModuleDefinition needs.
 */
package de.elnonix.android.base;

import de.elnonix.android.base.orders.OrdersBaseFragment;

import j.b.b.e.a;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class OrdersNewFactory extends Lambda<OrdersBaseFragment> implements Function1<a, OrdersBaseFragment> {
    public static final OrdersNewFactory instance = new OrdersNewFactory();

    OrdersNewFactory() {
        super(1);
    }

    @Override
    public final OrdersBaseFragment invoke(a it) {
        // The argument is only null-checked, throwing NullPointerException when it is null.
        Intrinsics.checkNotNullParameter(it, "it");

        OrdersBaseFragment instance = new OrdersBaseFragment();
        return instance;
    }
}
