/*
 * Tests how LocalCustomerRepository and ApiMapper turn a GraphQL customer response into a
 * CustomerInfo. A canned body is queued on LoopbackCucina, and the repository is built on the
 * backend's client with feature flags fixed at their defaults. fetchCustomer delivers its results
 * through a callback into a blocking queue. The test skips LOADING results and checks the first
 * one that is not LOADING. That result must show the name, the active product moved ahead of the
 * terminating one, the formatted number and start date, the network as provider, and a placeholder
 * number for the product that has none.
 */
package de.elnonix.android.base.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import de.elnonix.android.apiclient.graphql.LoopbackCucina
import de.elnonix.android.apiclient.type.CustomerProductState
import de.elnonix.android.base.feature.FeatureFlags
import de.elnonix.android.base.feature.FeatureRepository
import de.elnonix.android.base.model.ApiMapper
import de.elnonix.android.base.model.CustomerInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The customer as the dashboard gets it: fetched through the GraphQL client and mapped by ApiMapper. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LocalCustomerRepositoryTest {
    /**
     * A local backend that answers the GraphQL requests. tearDown stops it after each test.
     */
    private val backend = LoopbackCucina()

    @After
    fun tearDown() = backend.stop()

    @Test
    fun theCustomerIsMappedWithItsActiveProductFirst() {
        // Queues one answer, HTTP status 200 with the CUSTOMER body, for the next GraphQL request.
        backend.graphQLAnswers.put(200 to CUSTOMER)
        // A FeatureRepository that always returns default FeatureFlags and ignores refresh. The
        // mapping therefore does not depend on remote configuration.
        val features = object : FeatureRepository {
            override fun getConfig() = FeatureFlags()
            override fun getConfigLiveData(): LiveData<FeatureFlags> = MutableLiveData(FeatureFlags())
            override fun refresh() {}
        }
        val repository = LocalCustomerRepository(backend.repository, ApiMapper(backend.context, features))
        // The callback can be called more than once, first LOADING and then the outcome, possibly
        // from another thread. The queue hands each result to the test thread.
        val results = LinkedBlockingQueue<Resource<CustomerInfo>>()

        repository.fetchCustomer { results.put(it) }

        // poll returns null if nothing arrives within 20 seconds. The !! turns that into a test
        // failure.
        var result = results.poll(20, TimeUnit.SECONDS)!!
        // Keeps taking results while they are LOADING, with the same 20-second limit for each.
        while (result.status == Status.LOADING) result = results.poll(20, TimeUnit.SECONDS)!!
        val customer = result.data!!
        assertEquals("Max Muster", customer.name)
        // The response lists P-1 (PENDING_TERMINATE) before P-2 (ACTIVE). The destructuring
        // expects the mapped list to put the active product first.
        val (active, terminating) = customer.products
        assertEquals("Tarif Neu", active.tariffName)
        // The MSISDN +4917012345678 is expected as "0170 12345678": the +49 becomes a leading 0,
        // and a space follows the first four digits.
        assertEquals("0170 12345678", active.phoneNumber)
        // runtimeStartDate is one hour before midnight UTC, yet the expected date is the next day.
        // The mapper therefore formats in a zone ahead of UTC, not in UTC.
        assertEquals("01.02.2023", active.contractStartDate)
        // The provider name comes from the NETWORK characteristic's value.
        assertEquals("D1", active.providerName)
        assertEquals(CustomerProductState.PENDING_TERMINATE, terminating.status)
        assertTrue(terminating.isPendingTermination)
        // P-1 has no characteristics and so no MSISDN. Its number is shown as "---".
        assertEquals("---", terminating.phoneNumber)
    }

    private companion object {
        /**
         * Builds one CustomerProduct JSON object. characteristics is pasted inside the brackets,
         * so "" gives an empty array. runtimeTerms is pasted raw, so "null" gives a JSON null.
         */
        fun product(id: String, name: String, status: String, characteristics: String, runtimeTerms: String) = """
            {"__typename":"CustomerProduct","id":"$id","name":"$name","status":"$status","validFor":null,
             "characteristics":[$characteristics],"productOffering":null,"availableOptionGroups":null,
             "runtimeTerms":$runtimeTerms,"providerOptionsBookingUrls":null,"costUsageBalance":null,
             "extensionInfo":null,"billingAccount":null}"""

        /**
         * The whole response body: one Individual with two customerProducts in the order P-1, then
         * P-2.
         */
        val CUSTOMER = """{"data":{"me":{"__typename":"Individual","id":"C-1","displayName":"Max Muster",
            "customerType":"INDIVIDUAL","contactEmail":"max@example.org","customerProducts":[
            ${product("P-1", "Tarif Alt", "PENDING_TERMINATE", "", "null")},
            ${product("P-2", "Tarif Neu", "ACTIVE",
                """{"__typename":"Characteristic","name":"MSISDN","value":"+4917012345678","validFor":null},
                   {"__typename":"Characteristic","name":"NETWORK","value":"D1","validFor":null}""",
                """{"__typename":"RuntimeTerm","runtimeInfo":"24 Monate","runtimeStartDate":"2023-01-31T23:00:00.000Z",
                   "customerProductStartDate":null,"runtimeEndDate":null,"noticePeriodInfo":null,"latestAnnouncementDate":null}""")}
            ],"communicationPreference":"NOPOSTAL"}}}"""
    }
}
