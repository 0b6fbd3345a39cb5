/*
 * Acts as an OkHttp interceptor that copies every entry from ApiKeyHeaderProvider.buildHeaders()
 * onto a rebuilt copy of the outgoing request. It then sends that copy down the chain and returns
 * the response as received.
 */
package de.elnonix.android.apiclient.graphql;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

import java.util.Map;

public final class ApiKeyInterceptor implements Interceptor {
    private final ApiKeyHeaderProvider headerProvider;

    public ApiKeyInterceptor(ApiKeyHeaderProvider headerProvider) {
        Intrinsics.checkNotNullParameter(headerProvider, "headerProvider");
        this.headerProvider = headerProvider;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request.Builder builder = chain.request().newBuilder();
        // The headers are built anew for each request. addHeader appends rather than replaces, so
        // a request that already has an x-api-key keeps it and gets the new value as well.
        for (Map.Entry<String, String> entry : this.headerProvider.buildHeaders().entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        Response response = chain.proceed(builder.build());
        Intrinsics.checkNotNullExpressionValue(response, "chain.proceed(builder.build())");
        return response;
    }
}
