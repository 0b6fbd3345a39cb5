/*
 * Each test queues HTTP answers on a fresh LoopbackCucina, then starts the customer query through
 * the customer helper and checks the final Resource together with what the endpoints recorded. The
 * answers must be queued before the query starts, because the endpoint takes them from the queue
 * when the request arrives and answers 500 once the queue is empty.
 */
package de.elnonix.android.apiclient.graphql

import de.elnonix.android.apiclient.CustomerQuery
import de.elnonix.android.apiclient.api.model.error.MaintenanceException
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The customer query through CucinaCustomerRepository and the GraphQL client, wired as the API
 * module wires them, against a GraphQL and token endpoint on loopback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GraphQLClientTest {
    /**
     * A new backend before each test, so recorded requests and queued answers never carry over to
     * the next test.
     */
    private lateinit var backend: LoopbackCucina

    @Before
    fun setUp() {
        backend = LoopbackCucina()
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * The repository reports through a callback on another thread, possibly more than once. The
     * queue hands each result to the test thread, LOADING results are skipped, and the first other
     * result is returned. Each poll waits up to 20 s and then fails with "no answer".
     */
    private fun customer(): Resource<CustomerQuery.Me> {
        val results = LinkedBlockingQueue<Resource<CustomerQuery.Me>>()
        backend.repository.customer { results.put(it) }
        while (true) {
            val result = results.poll(20, TimeUnit.SECONDS) ?: throw AssertionError("no answer")
            if (result.status != Status.LOADING) return result
        }
    }

    @Test
    fun customerIsReadWithTheHeadersAndLogged() {
        backend.graphQLAnswers.put(200 to ME)

        val result = customer()

        assertEquals(Status.SUCCESS, result.status)
        assertEquals("C-1", result.data!!.id)
        val headers = backend.graphQLRequests.single()
        // LoopbackCucina lowercases header names, so lookups here use lowercase keys.
        assertEquals("Bearer old-token", headers["authorization"])
        // Robolectric's default screen density is mdpi, which the User-Agent reports as its scale.
        assertTrue(headers.getValue("user-agent").endsWith("; Scale: mdpi)"))
        // Comparing with "" checks that the header is sent with an empty value: a missing header
        // would give null here.
        assertEquals("", headers["x-api-key"])
        assertEquals(listOf("Customer"), backend.repository.getLogs().logs.map { it.title })
    }

    @Test
    fun aRefusedTokenIsRefreshedOnceAndTheRequestSentAgain() {
        // The first request is refused with 401. The second answer serves the retry made after the
        // token refresh.
        backend.graphQLAnswers.put(401 to "")
        backend.graphQLAnswers.put(200 to ME)

        val result = customer()

        assertEquals(Status.SUCCESS, result.status)
        // single() also proves that only one refresh happened, and that it used the refresh token
        // seeded by LoopbackCucina.
        assertTrue(backend.tokenRequests.single().contains("grant_type=refresh_token&refresh_token=refresh-1"))
        assertEquals(listOf("Bearer old-token", "Bearer new-token"), backend.graphQLRequests.map { it["authorization"] })
    }

    @Test
    fun aGraphQLErrorBecomesTheConvertedException() {
        // The error's extension code SERVICE_UNAVAILABLE is expected to become a
        // MaintenanceException.
        backend.graphQLAnswers.put(200 to """{"data":null,"errors":[{"message":"down","extensions":{"code":"SERVICE_UNAVAILABLE"}}]}""")

        val result = customer()

        assertEquals(Status.ERROR, result.status)
        assertTrue(result.exception is MaintenanceException)

        // Same backend, second case: an error with no extension code keeps its message as the
        // exception's message.
        backend.graphQLAnswers.put(200 to """{"data":null,"errors":[{"message":"kaputt"}]}""")

        val withoutCode = customer()

        assertEquals(Status.ERROR, withoutCode.status)
        assertEquals("kaputt", withoutCode.exception!!.message)
    }

    private companion object {
        /**
         * A successful answer whose id, C-1, the first test checks.
         */
        const val ME = """{"data":{"me":{"__typename":"Individual","id":"C-1","displayName":"Max","customerType":"INDIVIDUAL",
            "contactEmail":null,"customerProducts":[],"communicationPreference":"NOPOSTAL"}}}"""
    }
}
