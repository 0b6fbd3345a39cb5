package de.elnonix.android.base.contractextension;

import de.elnonix.android.base.model.Attachment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * No-op default for the product-info listener, shared as one stateless instance.
 */
final class DefaultProductInfoAction extends Lambda implements Function1 {
    public static final DefaultProductInfoAction INSTANCE = new DefaultProductInfoAction();

    DefaultProductInfoAction() {
        super(1);
    }

    public final void accept(Attachment attachment) {
        Intrinsics.checkNotNullParameter(attachment, "it");
    }

    @Override
    public Object invoke(Object obj) {
        // A non-Attachment argument fails the cast with a ClassCastException.
        accept((Attachment) obj);
        return Unit.INSTANCE;
    }
}
