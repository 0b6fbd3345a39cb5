/*
 * Construction starts an HttpServer on a free loopback port, seeds the token storage, and builds
 * the same object graph as the app, with the selected server configuration's URLs replaced by this
 * server's. Tests add (status, body) pairs to graphQLAnswers before they trigger a request, and
 * read graphQLRequests and tokenRequests afterwards. The handlers run on the server's thread
 * rather than the test's, hence the concurrent collections. stop must be called to free the port.
 */
package de.elnonix.android.apiclient.graphql

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import de.elnonix.android.apiclient.ApiClientKeyLoader
import de.elnonix.android.apiclient.api.model.ServerConfiguration
import de.elnonix.android.apiclient.auth.KeyValueStorage
import de.elnonix.android.apiclient.cucina.CucinaCustomerRepository
import de.elnonix.android.apiclient.cucina.CucinaErrorConverter
import de.elnonix.android.apiclient.cucina.CucinaOAuthRepository
import de.elnonix.android.apiclient.cucina.CustomerFilterProvider
import de.elnonix.android.base.util.ApiClientPreferences
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue

/**
 * A GraphQL and a token endpoint on loopback, and CucinaCustomerRepository wired to them as the
 * API module wires it (the selected server configuration with its URLs pointed here). The GraphQL
 * endpoint answers with the queued answers in turn; requests are recorded.
 */
class LoopbackCucina {
    /**
     * Taken with a non-waiting poll, in the order the pairs were added.
     */
    val graphQLAnswers = LinkedBlockingQueue<Pair<Int, String>>()
    /**
     * One map per request: header names lowercased, and only the first value of each header kept.
     */
    val graphQLRequests = CopyOnWriteArrayList<Map<String, String>>()
    /**
     * The raw form-encoded body of each token request.
     */
    val tokenRequests = CopyOnWriteArrayList<String>()
    val context: Application = ApplicationProvider.getApplicationContext()
    val storage: KeyValueStorage = ApiClientPreferences(context)
    val repository: CucinaCustomerRepository
    /**
     * Port 0 lets the system pick a free port, which is read back from server.address. Backlog 0
     * uses the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    init {
        server.createContext("/graphql") { exchange ->
            graphQLRequests += exchange.requestHeaders.mapValues { it.value.first() }.mapKeys { it.key.lowercase() }
            // With nothing queued, an unexpected extra request gets a 500 with an empty body
            // instead of blocking.
            val (code, body) = graphQLAnswers.poll() ?: (500 to "")
            exchange.answer(code, body)
        }
        server.createContext("/token") { exchange ->
            tokenRequests += exchange.requestBody.readBytes().decodeToString()
            // Every refresh gets the same tokens, so a test sees new-token on any request sent
            // after a refresh.
            exchange.answer(200, """{"access_token":"new-token","refresh_token":"refresh-2","expires_in":300}""")
        }
        server.start()
        // Built from the port actually bound, which differs from run to run.
        val base = "http://127.0.0.1:${server.address.port}"

        // The manifest names no versionName yet; the User-Agent needs one.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "1.0"
        // The tests rely on these values: the first request carries Bearer old-token, and a
        // refresh sends refresh-1.
        storage.putString("key_token", "old-token")
        storage.putString("key_refresh_token", "refresh-1")
        // Only url and tokenUrl are replaced; every other field of the selected configuration
        // stays as stored.
        val serverConfig = object : ServerConfigRepository(storage, Gson(), ApiClientKeyLoader()) {
            override fun getSelectedConfiguration(): ServerConfiguration =
                super.getSelectedConfiguration().copy(url = "$base/graphql", tokenUrl = "$base/token")
        }
        val userAgent = UserAgentHeaderProvider(AppNameProvider(context), AppVersionProvider(context), DensityProvider(context))
        val errorConverter = CucinaErrorConverter()
        val ctFactory = HttpClientFactory()
        val apiKeyInterceptor = ApiKeyInterceptor(ApiKeyHeaderProvider(serverConfig))
        // The OAuth repository and the ApiClient get the same storage, server configuration, error
        // converter, client factory and API key interceptor. Both therefore reach the loopback
        // URLs and read one token store.
        val oAuth = CucinaOAuthRepository(userAgent, storage, serverConfig, errorConverter, ctFactory, apiKeyInterceptor)
        val authHeaders = AuthHeaderProvider(oAuth)
        val client = ApiClient(context, AuthHeaderInterceptor(authHeaders), UserAgentInterceptor(userAgent), storage,
            serverConfig, oAuth, errorConverter, ctFactory, apiKeyInterceptor)
        repository = CucinaCustomerRepository(storage, oAuth, client, CustomerFilterProvider(), authHeaders,
            ApiKeyHeaderProvider(serverConfig))
    }

    /**
     * Delay 0 stops the server without waiting for open exchanges.
     */
    fun stop() = server.stop(0)

    private fun HttpExchange.answer(code: Int, body: String) {
        val bytes = body.toByteArray()
        responseHeaders.add("Content-Type", "application/json")
        // The exact byte length must be sent before the body. For an empty body, length 0 makes
        // HttpExchange use chunked encoding, and closing the stream at once ends it.
        sendResponseHeaders(code, bytes.size.toLong())
        // Closing the response body completes the exchange.
        responseBody.use { it.write(bytes) }
    }
}
