/*
 * Acts as an OkHttp interceptor that rebuilds each request with the User-Agent map from
 * UserAgentHeaderProvider and then proceeds with it. The response comes back unchanged.
 */
package de.elnonix.android.apiclient.graphql;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

import java.util.Map;

public final class UserAgentInterceptor implements Interceptor {
    private final UserAgentHeaderProvider userAgentHeaderProvider;

    public UserAgentInterceptor(UserAgentHeaderProvider userAgentHeaderProvider) {
        Intrinsics.checkNotNullParameter(userAgentHeaderProvider, "userAgentHeaderProvider");
        this.userAgentHeaderProvider = userAgentHeaderProvider;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request.Builder builder = chain.request().newBuilder();
        // The provider is called on every request, so device and app values are read each time.
        // addHeader appends, so a request that already has a User-Agent ends up sending both
        // values.
        for (Map.Entry<String, String> entry : this.userAgentHeaderProvider.buildHeaders().entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        Response response = chain.proceed(builder.build());
        Intrinsics.checkNotNullExpressionValue(response, "chain.proceed(builder.build())");
        return response;
    }
}
