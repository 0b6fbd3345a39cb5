package de.elnonix.android.apiclient.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Manages the OAuth access-token lifecycle. Each operation except getAccessToken reports back
 * through a no-argument success callback or an error callback receiving an Exception, not through
 * a return value.
 */
public interface OAuthRepository {
    String getAccessToken();

    void refreshAccessToken(Function0<Unit> success, Function1<? super Exception, Unit> error);

    void refreshAccessTokenIfNecessary(Function0<Unit> success, Function1<? super Exception, Unit> error);

    void requestAccessToken(String username, String password, Function0<Unit> success, Function1<? super Exception, Unit> error);
}
