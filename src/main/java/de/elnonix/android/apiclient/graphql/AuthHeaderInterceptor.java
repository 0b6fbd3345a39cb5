/*
 * OkHttp interceptor that copies every header from AuthHeaderProvider onto each outgoing request
 * before passing it down the chain. The headers are fetched again for each request, so a new token
 * in the provider applies to the next call without rebuilding the client.
 */
package de.elnonix.android.apiclient.graphql;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

import java.util.Iterator;
import java.util.Map;

public final class AuthHeaderInterceptor implements Interceptor {
    private final AuthHeaderProvider authHeaderProvider;

    public AuthHeaderInterceptor(AuthHeaderProvider authHeaderProvider) {
        super();
        Intrinsics.checkNotNullParameter(authHeaderProvider, "authHeaderProvider");
        this.authHeaderProvider = authHeaderProvider;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response;
        withHeaders: {
            Intrinsics.checkNotNullParameter(chain, "chain");
            Request request = chain.request();
            Request.Builder builder;
            // When the request or its builder is null, the labeled block is skipped and the
            // original request is forwarded unchanged.
            if (request != null && (builder = request.newBuilder()) != null) {
                Iterator<Map.Entry<String, String>> iterator = this.authHeaderProvider.getAuthHeaders().entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    // addHeader appends rather than replaces, so a header of the same name already
                    // on the request is kept next to the new one.
                    builder.addHeader(next.getKey(), next.getValue());
                }

                response = chain.proceed(builder.build());
                Intrinsics.checkNotNullExpressionValue(response, "chain.proceed(builder.build())");
                // Leaves the labeled block so the unchanged-request fallback below does not also
                // run.
                break withHeaders;
            }

            response = chain.proceed(chain.request());
            Intrinsics.checkNotNullExpressionValue(response, "chain.proceed(chain.request())");
        }

        return response;
    }
}
