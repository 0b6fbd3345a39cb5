/*
 * No-op callback for the login-tracking mutation. It captures no state, so the single INSTANCE is
 * shared by every trackLogin call. The untyped invoke casts its argument to Resource and returns
 * Unit; the typed invoke only checks that the Resource is non-null.
 */
package de.elnonix.android.apiclient.cucina;

import de.elnonix.android.apiclient.TrackLastLoginMutation;
import de.elnonix.android.apiclient.auth.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TrackLoginRepository$trackLogin$1 extends Lambda implements Function1 {
    public static final TrackLoginRepository$trackLogin$1 INSTANCE = new TrackLoginRepository$trackLogin$1();

    TrackLoginRepository$trackLogin$1() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Resource) obj);
        return Unit.INSTANCE;
    }

    // The result of the tracking mutation is ignored
    public final void invoke(Resource<TrackLastLoginMutation.Data> it) {
        // A null Resource fails this check with an exception thrown into whatever code delivers
        // the result.
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
