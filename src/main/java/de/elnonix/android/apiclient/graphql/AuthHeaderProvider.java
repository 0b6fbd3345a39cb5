/*
 * Turns the current access token from OAuthRepository into request headers: either a single bearer
 * authorization entry or none at all.
 */
package de.elnonix.android.apiclient.graphql;

import de.elnonix.android.apiclient.auth.OAuthRepository;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class AuthHeaderProvider {
    private final OAuthRepository remoteOAuthRepository;

    public AuthHeaderProvider(OAuthRepository remoteOAuthRepository) {
        super();
        Intrinsics.checkNotNullParameter(remoteOAuthRepository, "remoteOAuthRepository");
        this.remoteOAuthRepository = remoteOAuthRepository;
    }

    public final Map<String, String> getAuthHeaders() {
        Map<String, String> headers;
        withToken: {
            // The token is read on every call and is not cached here. A token "abc" gives
            // {"authorization": "Bearer abc"}, while a null token gives an empty map, so callers
            // add no header.
            String accessToken = this.remoteOAuthRepository.getAccessToken();
            if (accessToken != null) {
                headers = MapsKt.mapOf(TuplesKt.to("authorization", "Bearer " + accessToken));
                if (headers != null) {
                    break withToken;
                }
            }

            headers = MapsKt.emptyMap();
        }

        return headers;
    }
}
