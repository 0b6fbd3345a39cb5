/*
 * Callback that takes one Resource<CustomerInfo> and does nothing with it. Callers pass the shared
 * INSTANCE when they need a callback but not its result.
 */
package de.elnonix.android.base.onlineinbox;

import de.elnonix.android.apiclient.auth.Resource;
import de.elnonix.android.base.model.CustomerInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LoadInboxTermsNoOp extends Lambda implements Function1 {
    public static final LoadInboxTermsNoOp INSTANCE = new LoadInboxTermsNoOp();

    @Override
    public Object invoke(Object param) {
        this.invoke((Resource) param);
        return Unit.INSTANCE;
    }

    public final void invoke(Resource<CustomerInfo> it) {
    }

    LoadInboxTermsNoOp() {
        // Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
        super(1);
    }
}
