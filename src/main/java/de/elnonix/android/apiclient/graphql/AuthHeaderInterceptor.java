package de.elnonix.android.apiclient.graphql;

import f.b0.d.q;

import h.c0;
import h.e0;
import h.x;

import java.util.Iterator;
import java.util.Map;

public final class AuthHeaderInterceptor implements x {
    private final AuthHeaderProvider authHeaderProvider;

    public AuthHeaderInterceptor(AuthHeaderProvider authHeaderProvider) {
        super();
        q.e(authHeaderProvider, "authHeaderProvider");
        this.authHeaderProvider = authHeaderProvider;
    }

    @Override
    public e0 a(x.a chain) {
        e0 response;
        withHeaders: {
            q.e(chain, "chain");
            c0 request = chain.a();
            c0.a builder;
            if (request != null && (builder = request.i()) != null) {
                // Headers are fetched on every request, so each call uses whatever token the
                // provider returns at that moment.
                Iterator<Map.Entry<String, String>> iterator = this.authHeaderProvider.getAuthHeaders().entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    builder.a(next.getKey(), next.getValue());
                }

                response = chain.b(builder.b());
                q.d(response, "chain.proceed(builder.build())");
                break withHeaders;
            }

            // Without a request or builder, the chain proceeds with the request unchanged and
            // carries no auth headers.
            response = chain.b(chain.a());
            q.d(response, "chain.proceed(chain.request())");
        }

        return response;
    }
}
