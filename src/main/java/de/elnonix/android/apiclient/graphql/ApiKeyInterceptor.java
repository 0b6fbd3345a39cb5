package de.elnonix.android.apiclient.graphql;

import f.b0.d.q;

import h.c0;
import h.e0;
import h.x;

import java.util.Map;

/**
 * Passes the x-api-key entry from ApiKeyHeaderProvider to each request. It mirrors
 * UserAgentInterceptor and differs only in the provider.
 */
public final class ApiKeyInterceptor implements x {
    private final ApiKeyHeaderProvider headerProvider;

    public ApiKeyInterceptor(ApiKeyHeaderProvider headerProvider) {
        q.e(headerProvider, "headerProvider");
        this.headerProvider = headerProvider;
    }

    @Override
    public e0 a(x.a chain) {
        q.e(chain, "chain");
        c0.a builder = chain.a().i();
        // Built per request, so the key follows whichever configuration is selected at that
        // moment.
        for (Map.Entry<String, String> entry : this.headerProvider.buildHeaders().entrySet()) {
            builder.a(entry.getKey(), entry.getValue());
        }
        e0 response = chain.b(builder.b());
        q.d(response, "chain.proceed(builder.build())");
        return response;
    }
}
