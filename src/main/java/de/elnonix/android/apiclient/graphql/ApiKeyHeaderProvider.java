/*
 * Builds a one-entry header map that puts the auth id of the currently selected server
 * configuration under "x-api-key". The configuration is read again on each call, so a newly
 * selected configuration shows up in the next header map.
 */
package de.elnonix.android.apiclient.graphql;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ApiKeyHeaderProvider {
    private final ServerConfigRepository serverConfigProvider;

    public ApiKeyHeaderProvider(ServerConfigRepository serverConfigProvider) {
        Intrinsics.checkNotNullParameter(serverConfigProvider, "serverConfigProvider");
        this.serverConfigProvider = serverConfigProvider;
    }

    public final Map<String, String> buildHeaders() {
        return MapsKt.mapOf(new Pair<>("x-api-key", this.serverConfigProvider.getSelectedConfiguration().getAuthId()));
    }
}
