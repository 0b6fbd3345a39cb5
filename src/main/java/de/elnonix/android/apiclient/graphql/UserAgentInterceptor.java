package de.elnonix.android.apiclient.graphql;

import f.b0.d.q;

import h.c0;
import h.e0;
import h.x;

import java.util.Map;

/**
 * Passes every entry from UserAgentHeaderProvider to the request builder before the request
 * continues down the chain.
 */
public final class UserAgentInterceptor implements x {
    private final UserAgentHeaderProvider userAgentHeaderProvider;

    public UserAgentInterceptor(UserAgentHeaderProvider userAgentHeaderProvider) {
        q.e(userAgentHeaderProvider, "userAgentHeaderProvider");
        this.userAgentHeaderProvider = userAgentHeaderProvider;
    }

    @Override
    public e0 a(x.a chain) {
        q.e(chain, "chain");
        c0.a builder = chain.a().i();
        // The headers are built per request, so provider changes show up on the next call without
        // recreating the interceptor.
        for (Map.Entry<String, String> entry : this.userAgentHeaderProvider.buildHeaders().entrySet()) {
            builder.a(entry.getKey(), entry.getValue());
        }
        e0 response = chain.b(builder.b());
        q.d(response, "chain.proceed(builder.build())");
        return response;
    }
}
