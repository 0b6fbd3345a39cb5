/*
 * Records logins by sending a TrackLastLoginMutation through the GraphQL client, discarding the
 * result via a shared no-op callback.
 */
package de.elnonix.android.apiclient.cucina;

import android.util.Log;

import de.elnonix.android.apiclient.TrackLastLoginMutation;
import de.elnonix.android.apiclient.auth.LoginTracker;
import de.elnonix.android.apiclient.graphql.GraphQLClient;

import kotlin.jvm.internal.Intrinsics;

public final class TrackLoginRepository implements LoginTracker {
    private final GraphQLClient requestHandler;

    public TrackLoginRepository(GraphQLClient graphQLClient) {
        // The argument is checked under the name "requestHandler", which differs from the
        // parameter's own name.
        Intrinsics.checkNotNullParameter(graphQLClient, "requestHandler");
        this.requestHandler = graphQLClient;
    }

    @Override // de.elnonix.android.apiclient.auth.LoginTracker
    public void trackLogin() {
        Log.d(LoginTracker.class.getSimpleName(), "track login");
        // Fire-and-forget: trackLogin returns without waiting, and the outcome never reaches its
        // caller.
        this.requestHandler.mutate(new TrackLastLoginMutation(), TrackLoginRepository$trackLogin$1.INSTANCE);
    }
}
