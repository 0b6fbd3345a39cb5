package de.elnonix.android.base.contractextension;

import de.elnonix.android.base.model.TariffItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * No-op default for the more-info listener, shared as one stateless instance.
 */
final class DefaultMoreInfoAction extends Lambda implements Function1 {
    public static final DefaultMoreInfoAction INSTANCE = new DefaultMoreInfoAction();

    DefaultMoreInfoAction() {
        super(1);
    }

    public final void accept(TariffItem tariffItem) {
        Intrinsics.checkNotNullParameter(tariffItem, "it");
    }

    @Override
    public Object invoke(Object obj) {
        // A non-TariffItem argument fails the cast with a ClassCastException.
        accept((TariffItem) obj);
        return Unit.INSTANCE;
    }
}
