package de.elnonix.android.apiclient.graphql

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import de.elnonix.android.apiclient.ApiClientKeyLoader
import de.elnonix.android.apiclient.CustomerQuery
import de.elnonix.android.apiclient.api.model.ServerConfiguration
import de.elnonix.android.apiclient.api.model.error.MaintenanceException
import de.elnonix.android.apiclient.auth.KeyValueStorage
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import de.elnonix.android.apiclient.cucina.CucinaCustomerRepository
import de.elnonix.android.apiclient.cucina.CucinaErrorConverter
import de.elnonix.android.apiclient.cucina.CucinaOAuthRepository
import de.elnonix.android.apiclient.cucina.CustomerFilterProvider
import de.elnonix.android.base.util.ApiClientPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The customer query through CucinaCustomerRepository and the GraphQL client, wired as the API
 * module wires them, against a GraphQL and token endpoint on loopback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GraphQLClientTest {
    private lateinit var server: HttpServer
    private val graphQLAnswers = LinkedBlockingQueue<Pair<Int, String>>()
    private val graphQLRequests = CopyOnWriteArrayList<Map<String, String>>()
    private val tokenRequests = CopyOnWriteArrayList<String>()
    private lateinit var storage: KeyValueStorage
    private lateinit var repository: CucinaCustomerRepository

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/graphql") { exchange ->
            graphQLRequests += exchange.requestHeaders.mapValues { it.value.first() }.mapKeys { it.key.lowercase() }
            val (code, body) = graphQLAnswers.poll() ?: (500 to "")
            exchange.answer(code, body)
        }
        server.createContext("/token") { exchange ->
            tokenRequests += exchange.requestBody.readBytes().decodeToString()
            exchange.answer(200, """{"access_token":"new-token","refresh_token":"refresh-2","expires_in":300}""")
        }
        server.start()
        val base = "http://127.0.0.1:${server.address.port}"

        val context = ApplicationProvider.getApplicationContext<Application>()
        // The manifest names no versionName yet; the User-Agent needs one.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).versionName = "1.0"
        storage = ApiClientPreferences(context)
        storage.putString("key_token", "old-token")
        storage.putString("key_refresh_token", "refresh-1")
        val serverConfig = object : ServerConfigRepository(storage, Gson(), ApiClientKeyLoader()) {
            override fun getSelectedConfiguration(): ServerConfiguration =
                super.getSelectedConfiguration().copy(url = "$base/graphql", tokenUrl = "$base/token")
        }
        val userAgent = UserAgentHeaderProvider(AppNameProvider(context), AppVersionProvider(context), DensityProvider(context))
        val errorConverter = CucinaErrorConverter()
        val ctFactory = HttpClientFactory()
        val apiKeyInterceptor = ApiKeyInterceptor(ApiKeyHeaderProvider(serverConfig))
        val oAuth = CucinaOAuthRepository(userAgent, storage, serverConfig, errorConverter, ctFactory, apiKeyInterceptor)
        val authHeaders = AuthHeaderProvider(oAuth)
        val client = ApiClient(context, AuthHeaderInterceptor(authHeaders), UserAgentInterceptor(userAgent), storage,
            serverConfig, oAuth, errorConverter, ctFactory, apiKeyInterceptor)
        repository = CucinaCustomerRepository(storage, oAuth, client, CustomerFilterProvider(), authHeaders,
            ApiKeyHeaderProvider(serverConfig))
    }

    @After
    fun tearDown() = server.stop(0)

    private fun HttpExchange.answer(code: Int, body: String) {
        val bytes = body.toByteArray()
        responseHeaders.add("Content-Type", "application/json")
        sendResponseHeaders(code, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }

    private fun customer(): Resource<CustomerQuery.Me> {
        val results = LinkedBlockingQueue<Resource<CustomerQuery.Me>>()
        repository.customer { results.put(it) }
        while (true) {
            val result = results.poll(20, TimeUnit.SECONDS) ?: throw AssertionError("no answer")
            if (result.status != Status.LOADING) return result
        }
    }

    @Test
    fun customerIsReadWithTheHeadersAndLogged() {
        graphQLAnswers.put(200 to ME)

        val result = customer()

        assertEquals(Status.SUCCESS, result.status)
        assertEquals("C-1", result.data!!.id)
        val headers = graphQLRequests.single()
        assertEquals("Bearer old-token", headers["authorization"])
        assertTrue(headers.getValue("user-agent").endsWith("; Scale: mdpi)"))
        assertEquals("", headers["x-api-key"])
        assertEquals(listOf("Customer"), repository.getLogs().logs.map { it.title })
    }

    @Test
    fun aRefusedTokenIsRefreshedOnceAndTheRequestSentAgain() {
        graphQLAnswers.put(401 to "")
        graphQLAnswers.put(200 to ME)

        val result = customer()

        assertEquals(Status.SUCCESS, result.status)
        assertTrue(tokenRequests.single().contains("grant_type=refresh_token&refresh_token=refresh-1"))
        assertEquals(listOf("Bearer old-token", "Bearer new-token"), graphQLRequests.map { it["authorization"] })
    }

    @Test
    fun aGraphQLErrorBecomesTheConvertedException() {
        graphQLAnswers.put(200 to """{"data":null,"errors":[{"message":"down","extensions":{"code":"SERVICE_UNAVAILABLE"}}]}""")

        val result = customer()

        assertEquals(Status.ERROR, result.status)
        assertTrue(result.exception is MaintenanceException)
    }

    private companion object {
        const val ME = """{"data":{"me":{"__typename":"Individual","id":"C-1","displayName":"Max","customerType":"INDIVIDUAL",
            "contactEmail":null,"customerProducts":[],"communicationPreference":"NOPOSTAL"}}}"""
    }
}
