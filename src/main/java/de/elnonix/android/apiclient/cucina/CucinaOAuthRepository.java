/*
 * Obtains and refreshes OAuth access tokens and persists them through AuthStorageKt in the shared
 * KeyValueStorage. Each call builds a fresh token client from the currently selected
 * ServerConfiguration and an OkHttp client. That client carries the API-key interceptor and, when
 * the factory returns one, a certificate-transparency network interceptor. Refreshes are
 * serialized by a one-permit semaphore: the public refresh methods acquire it, and whichever path
 * delivers the outcome releases it. Successful responses go through storeOAuthResponse before
 * success runs; failures are logged and converted by the ErrorConverter. Password login bypasses
 * the semaphore entirely.
 */
package de.elnonix.android.apiclient.cucina;

import android.util.Log;

import c.a.a.d_2;
import c.a.a.f_2;

import de.elnonix.android.apiclient.api.model.ServerConfiguration;
import de.elnonix.android.apiclient.api.model.error.MissingTokenException;
import de.elnonix.android.apiclient.auth.AuthStorageKt;
import de.elnonix.android.apiclient.auth.ErrorConverter;
import de.elnonix.android.apiclient.auth.KeyValueStorage;
import de.elnonix.android.apiclient.auth.OAuthRepository;
import de.elnonix.android.apiclient.graphql.ApiKeyInterceptor;
import de.elnonix.android.apiclient.graphql.CertificateTransparencyInterceptorFactory;
import de.elnonix.android.apiclient.graphql.ServerConfigRepository;
import de.elnonix.android.apiclient.graphql.UserAgentHeaderProvider;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.util.concurrent.Semaphore;

public final class CucinaOAuthRepository implements OAuthRepository {
    private final UserAgentHeaderProvider userAgentHeaderProvider;
    private final KeyValueStorage keyValueStorage;
    private final ServerConfigRepository serverConfigProvider;
    private final ErrorConverter errorConverter;
    private final CertificateTransparencyInterceptorFactory ctInterceptorProvider;
    private final ApiKeyInterceptor xapiKeyInterceptor;
    /**
     * A single permit allows at most one refresh at a time. It is acquired in refreshAccessToken
     * or refreshAccessTokenIfNecessary and released by the refresh callback's finally block, the
     * missing-token branch, or the not-expired branch.
     */
    private final Semaphore refreshAccessTokenSemaphore = new Semaphore(1);
    private final String userAgent;

    public CucinaOAuthRepository(UserAgentHeaderProvider userAgentHeaderProvider,
            KeyValueStorage keyValueStorage, ServerConfigRepository serverConfigProvider, ErrorConverter errorConverter,
            CertificateTransparencyInterceptorFactory ctInterceptorProvider, ApiKeyInterceptor xapiKeyInterceptor) {
        Intrinsics.checkNotNullParameter(userAgentHeaderProvider, "userAgentHeaderProvider");
        Intrinsics.checkNotNullParameter(keyValueStorage, "keyValueStorage");
        Intrinsics.checkNotNullParameter(serverConfigProvider, "serverConfigProvider");
        Intrinsics.checkNotNullParameter(errorConverter, "errorConverter");
        Intrinsics.checkNotNullParameter(ctInterceptorProvider, "ctInterceptorProvider");
        Intrinsics.checkNotNullParameter(xapiKeyInterceptor, "xapiKeyInterceptor");
        this.userAgentHeaderProvider = userAgentHeaderProvider;
        this.keyValueStorage = keyValueStorage;
        this.serverConfigProvider = serverConfigProvider;
        this.errorConverter = errorConverter;
        this.ctInterceptorProvider = ctInterceptorProvider;
        this.xapiKeyInterceptor = xapiKeyInterceptor;
        // Takes the first value of the header map built once at construction. CollectionsKt.first
        // throws NoSuchElementException on an empty map, and String.valueOf turns a null value
        // into the text "null".
        this.userAgent = String.valueOf((Object) CollectionsKt.first(this.userAgentHeaderProvider.buildHeaders().values()));
    }

    /**
     * Requires the caller to already hold the semaphore permit. Each path that delivers an outcome
     * to success or error releases it afterwards.
     */
    private final void internalRefreshAccessToken(final Function0<Unit> success, final Function1<? super Exception, Unit> error) {
        Unit handled;
        String refreshToken = AuthStorageKt.getRefreshToken(this.keyValueStorage);
        if (refreshToken != null) {
            ServerConfiguration selectedConfiguration = this.serverConfigProvider.getSelectedConfiguration();
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            Interceptor ctInterceptor = this.ctInterceptorProvider.createCertificateTransparencyInterceptor();
            if (ctInterceptor != null) {
                okHttpClientBuilder.addNetworkInterceptor(ctInterceptor);
            }
            // The client is rebuilt on every refresh, so a change of selected configuration takes
            // effect on the next call. It gets the auth id, secret, user agent and token URL, and
            // the API-key interceptor is added as an application interceptor.
            d_2 client = new d_2.a(selectedConfiguration.getAuthId(), selectedConfiguration.getAuthSecret(), this.userAgent, selectedConfiguration.getTokenUrl()).l(okHttpClientBuilder.addInterceptor(this.xapiKeyInterceptor).build()).a();
            final class RefreshCallback extends Lambda implements Function1 {
                final Function0<Unit> success;
                final Function1<Exception, Unit> error;

                RefreshCallback(final Function0<Unit> success, final Function1<? super Exception, Unit> error) {
                    super(1);
                    this.success = success;
                    this.error = (Function1<Exception, Unit>) error;
                }

                @Override
                public Object invoke(Object obj) {
                    invoke((f_2) obj);
                    return Unit.INSTANCE;
                }

                public final void invoke(f_2 response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    try {
                        // When g() is true the new values are persisted before success runs, so
                        // success sees the refreshed token in storage.
                        if (response.g()) {
                            storeOAuthResponse(response);
                            success.invoke();
                        } else {
                            // The log text prefers b() and falls back to d(); nothing is logged
                            // when both are null. The error callback still receives an exception
                            // built from the whole response.
                            Object errorMessage = response.b();
                            if (errorMessage == null) {
                                errorMessage = response.d();
                            }
                            if (errorMessage != null) {
                                Log.w(CucinaOAuthRepository.class.getSimpleName(), "Error refreshing token: " + errorMessage + ")");
                            }
                            error.invoke(errorConverter.parseOAuthResponse(response));
                        }
                    } finally {
                        // Inside finally, the permit is returned even if storing, success or error
                        // throws; otherwise every later refresh would block forever in acquire.
                        refreshAccessTokenSemaphore.release();
                    }
                }
            }
            client.i(refreshToken, new RefreshCallback(success, error));
            handled = Unit.INSTANCE;
        } else {
            handled = null;
        }
        // A null handled means no refresh token was stored. The request is never sent, and the
        // permit is released here after the error callback has run.
        if (handled == null) {
            // No refresh token stored
            try {
                error.invoke(new MissingTokenException());
            } finally {
                refreshAccessTokenSemaphore.release();
            }
        }
    }

    /**
     * Compares against epoch milliseconds with strict less-than. For a stored "1000" the token is
     * expired at time 1001 but not at 1000. A non-numeric stored value makes Long.parseLong throw
     * NumberFormatException.
     */
    private final boolean isAccessTokenExpired() {
        String tokenExpiry = AuthStorageKt.getTokenExpiry(keyValueStorage);
        if (tokenExpiry == null) {
            // without a stored expiry the token is treated as expired
            return true;
        }
        return Long.parseLong(tokenExpiry) < System.currentTimeMillis();
    }

    /**
     * Each value is written only when present, so a response without e() keeps the previously
     * stored refresh token. The expiry Number is truncated by longValue and stored for
     * isAccessTokenExpired to read as milliseconds.
     */
    private final void storeOAuthResponse(f_2 response) {
        String accessToken = response.a();
        if (accessToken != null) {
            AuthStorageKt.setToken(keyValueStorage, accessToken);
        }
        String refreshToken = response.e();
        if (refreshToken != null) {
            AuthStorageKt.setRefreshToken(keyValueStorage, refreshToken);
        }
        Number expiry = response.c();
        if (expiry != null) {
            long longValue = expiry.longValue();
            AuthStorageKt.setTokenExpiry(keyValueStorage, longValue);
        }
    }

    @Override // de.elnonix.android.apiclient.auth.OAuthRepository
    public String getAccessToken() {
        // Returns the stored token as-is without checking expiry; callers wanting a valid token
        // should call refreshAccessTokenIfNecessary first.
        return AuthStorageKt.getToken(keyValueStorage);
    }

    @Override // de.elnonix.android.apiclient.auth.OAuthRepository
    public void refreshAccessToken(Function0<Unit> success, Function1<? super Exception, Unit> error) {
        Intrinsics.checkNotNullParameter(success, "success");
        Intrinsics.checkNotNullParameter(error, "error");
        try {
            // Blocks the calling thread until any running refresh has delivered its outcome and
            // released the permit.
            refreshAccessTokenSemaphore.acquire();
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
        internalRefreshAccessToken(success, error);
    }

    @Override // de.elnonix.android.apiclient.auth.OAuthRepository
    public void refreshAccessTokenIfNecessary(Function0<Unit> success, Function1<? super Exception, Unit> error) {
        Intrinsics.checkNotNullParameter(success, "success");
        Intrinsics.checkNotNullParameter(error, "error");
        try {
            refreshAccessTokenSemaphore.acquire();
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
        // Release comes before success in the non-expired branch. Success can then start another
        // refresh without waiting on a permit this thread still holds.
        if (isAccessTokenExpired()) {
            internalRefreshAccessToken(success, error);
        } else {
            refreshAccessTokenSemaphore.release();
            success.invoke();
        }
    }

    @Override // de.elnonix.android.apiclient.auth.OAuthRepository
    public void requestAccessToken(String username, String password, final Function0<Unit> success, final Function1<? super Exception, Unit> error) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(success, "success");
        Intrinsics.checkNotNullParameter(error, "error");
        // Unlike refresh, login takes no permit, so it can run concurrently with a refresh. The
        // callback accordingly has no finally release.
        ServerConfiguration selectedConfiguration = this.serverConfigProvider.getSelectedConfiguration();
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        Interceptor ctInterceptor = this.ctInterceptorProvider.createCertificateTransparencyInterceptor();
        if (ctInterceptor != null) {
            okHttpClientBuilder.addNetworkInterceptor(ctInterceptor);
        }
        final class LoginCallback extends Lambda implements Function1 {
            LoginCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((f_2) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(f_2 response) {
                Intrinsics.checkNotNullParameter(response, "response");
                if (response.g()) {
                    storeOAuthResponse(response);
                    success.invoke();
                    return;
                }
                // Here the fallback message is a() of the d() object rather than the object
                // itself, which is what the refresh path logs.
                Object errorMessage = response.b();
                if (errorMessage == null) {
                    c.a.a.e_2 oauthError = response.d();
                    if (oauthError != null) {
                        errorMessage = oauthError.a();
                    } else {
                        errorMessage = null;
                    }
                }
                if (errorMessage != null) {
                    Log.w(CucinaOAuthRepository.class.getSimpleName(), "Error on login with credentials: " + errorMessage + ")");
                }
                error.invoke(errorConverter.parseOAuthResponse(response));
            }
        }
        // Builds the client with the credentials plus auth id, secret, user agent and token URL,
        // and starts the request with the callback via l.
        new d_2.a(username, password, selectedConfiguration.getAuthId(), selectedConfiguration.getAuthSecret(),
            this.userAgent, selectedConfiguration.getTokenUrl()).l(okHttpClientBuilder.addInterceptor(this.xapiKeyInterceptor).build()).a().l(new LoginCallback());
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the compiler demands no throws
        // clause. The RuntimeException return type lets callers write throw sneakyThrow(e) so flow
        // analysis sees the branch end.
        throw (T) thrown;
    }
}
