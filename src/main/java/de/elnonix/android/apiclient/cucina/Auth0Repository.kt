/*
 * Implements AuthRepository on top of login and token objects built from the server's
 * Auth0Configuration. The constructor applies the current configuration and subscribes to later
 * ones; each change rebuilds account, authentication and manager, and every other method reads
 * those fields. requestAccessToken runs an interactive login with a fresh nonce, checks the
 * returned ID token and customerId claim, and only then passes the credentials to manager.p.
 * getAccessToken blocks while reading the token from manager and turns any e_2 failure into
 * MissingTokenException, which both refresh methods report through their error callback.
 */
package de.elnonix.android.apiclient.cucina

import a2.d_2
import a2.e_2
import a2.g_2
import android.content.Context
import android.util.Log
import com.auth0.android.provider.p_2
import de.elnonix.android.apiclient.api.model.Auth0Configuration
import de.elnonix.android.apiclient.api.model.error.MissingTokenException
import kotlinx.coroutines.runBlocking
import auth.AuthRepository
import provider.NetworkProvider
import provider.NoNetworkException
import provider.ServerConfigProvider
import provider.UserAgentProvider
import java.security.SecureRandom
import kotlin.random.asKotlinRandom
import z1.b_2

class Auth0Repository(
    userAgentHeaderProvider: UserAgentProvider,
    serverConfigProvider: ServerConfigProvider,
    context: Context,
    val networkInterfaceProvider: NetworkProvider,
) : AuthRepository {

    private var auth0Config: Auth0Configuration? = null
    /**
     * Built once from the context and passed into every manager that setAuth0Config creates, so a
     * configuration change keeps the same storage object.
     */
    private val storage = g_2(context)
    private val userAgentHeader: Map<String, String>

    /**
     * Filled by setAuth0Config; requestAccessToken checks the ID token's iss claim against
     * auth0Issuer.
     */
    private var auth0Issuer = ""
    private var auth0audience = ""
    private var auth0scheme = ""
    /**
     * Starts with an empty client id; init replaces it at once, and if the first configuration is
     * null, setAuth0Config throws and construction fails.
     */
    private var account = y1.a_2("", "https://must-be-some-domain.com")
    private var authentication = z1.a_2(account)
    private var manager = d_2(authentication, storage)

    companion object {
        const val AUTH0_SCOPE = "openid profile offline_access"
    }

    init {
        // Must be set before setAuth0Config runs, because that method puts these headers into the
        // account.
        userAgentHeader = userAgentHeaderProvider.get()
        setAuth0Config(serverConfigProvider.get().auth0Config)

        // Each later configuration rebuilds the objects; a null auth0Config there throws
        // OAuthMissingConfigurationException from inside this callback.
        serverConfigProvider.observe {
            setAuth0Config(it.auth0Config)
        }
    }

    /**
     * Picks 8 characters from the 62 letters and digits using SecureRandom, giving values such as
     * "aZ3k9QpB".
     */
    private fun generateNonce(): String {
        val charPool: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        val random = SecureRandom().asKotlinRandom()
        return (1..8)
            .map { charPool.random(random) }
            .joinToString("")
    }

    /**
     * Only MissingTokenException reaches the error callback; any other exception propagates to the
     * caller.
     */
    private fun internalRefreshAccessToken(success: () -> Unit, error: (Exception) -> Unit) {
        try {
            getAccessToken()
            success()
        } catch (ex: MissingTokenException) {
            error(ex)
        }
    }

    /**
     * The order matters: authentication wraps the new account and manager wraps authentication and
     * storage. A null config throws before any field changes.
     */
    private fun setAuth0Config(auth0Config: Auth0Configuration?) {
        if (auth0Config == null) throw OAuthMissingConfigurationException()

        // logSafeString masks the client id, so the log shows only its last three characters.
        Log.d(
            Auth0Repository::class.java.simpleName,
            "Auth0Configuration: ${auth0Config.logSafeString}"
        )
        auth0Issuer = auth0Config.issuer
        auth0audience = auth0Config.audience
        auth0scheme = auth0Config.scheme
        account = y1.a_2(auth0Config.clientId, auth0Config.domain)
        account.h(e2.a_2(defaultHeaders = userAgentHeader))
        authentication = z1.a_2(account)
        manager = d_2(authentication, storage)

        this.auth0Config = auth0Config
    }

    @Throws(MissingTokenException::class)
    override fun getAccessToken(): String {
        try {
            // blocks the calling thread until the stored credentials are loaded
            return runBlocking {
                manager.i().a()
            }
        } catch (ex: e_2) {
            Log.e(
                Auth0Repository::class.java.simpleName,
                "getAccessToken Error: ${ex.message}, ${ex.cause?.message ?: "no cause available"}",
            )
            throw MissingTokenException()
        }
    }

    override val isLoggedIn: Boolean
        get() = manager.m()

    /**
     * Offline, manager.j() and success run at once. Online, they run after the remote call,
     * whether it fails or succeeds.
     */
    override fun logout(context: Context, success: () -> Unit, error: (Exception) -> Unit) {
        if (networkInterfaceProvider.isConnected()) {
            val logoutCallback = object : b2.a_2<Void?, b_2> {
                override fun onFailure(ex: b_2) {
                    manager.j()
                    success()
                }

                override fun onSuccess(result: Void?) {
                    manager.j()
                    success()
                }
            }

            p_2.d(account).c(auth0scheme).b()
                .a(context, logoutCallback)
        } else {
            manager.j()
            success()
        }
    }

    override fun refreshAccessToken(success: () -> Unit, error: (Exception) -> Unit) =
        internalRefreshAccessToken(success, error)

    override fun refreshAccessTokenIfNecessary(success: () -> Unit, error: (Exception) -> Unit) =
        internalRefreshAccessToken(success, error)

    override fun requestAccessToken(
        context: Context,
        emailHint: String,
        success: () -> Unit,
        error: (Exception) -> Unit,
    ) {
        // Without a connection the error callback gets NoNetworkException and no login starts.
        if (networkInterfaceProvider.isConnected() == false) {
            error(NoNetworkException())
            return
        }

        // A new nonce for each request; the callback below captures it, so onSuccess checks the
        // token against this exact value.
        val nonce = generateNonce()

        p_2.c(account)
            .b(auth0audience)
            .f(auth0scheme)
            .g(AUTH0_SCOPE)
            .c(userAgentHeader)
            .d(nonce)
            .e(mapOf("prompt" to "login", "login_hint" to emailHint))
            .a(context, object : b2.a_2<g2.a_2, b_2> {
                override fun onFailure(ex: b_2) {
                    // If ex.c() is true the failure is reported as OAuthLoginCanceledException;
                    // otherwise it is logged and passed on unchanged.
                    if (ex.c()) {
                        error(OAuthLoginCanceledException())
                    } else {
                        Log.e(
                            Auth0Repository::class.java.simpleName,
                            "requestAccessToken Error: ${ex.message}, ${ex.cause?.cause?.message ?: "no cause available"}",
                        )
                        error(ex)
                    }
                }

                override fun onSuccess(credentials: g2.a_2) {
                    // The ID token is checked before the customer claim, and manager.p is reached
                    // only if both checks pass. Exceptions of other types escape this callback.
                    try {
                        credentials.validateIdToken(nonce, auth0Issuer, account.d())
                        credentials.validateCustomer()
                        manager.p(credentials)
                        success()
                    } catch (ex: CredentialValidationException) {
                        error(ex)
                    } catch (ex: CustomerMustCompleteRegistrationException) {
                        error(ex)
                    }
                }
            })
    }
}
