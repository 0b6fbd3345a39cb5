/*
 * Resumes a coroutine waiting for contract extension URL pairs, once the Resource callback reports
 * success or error.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class CucinaCustomerRepositoryGetContractExtensionUrlsCallback(
    private val cont: Continuation<List<Pair<String, String?>>>
) : (Resource<List<Pair<String, String?>>>) -> Unit {
    override fun invoke(response: Resource<List<Pair<String, String?>>>) {
        // The continuation's type does not allow null, so success with null data resumes with an
        // empty list. An error without an exception uses a plain Exception, and other statuses are
        // ignored.
        when (response.status) {
            Status.SUCCESS -> cont.resume(response.data ?: listOf())
            Status.ERROR -> cont.resumeWithException(response.exception ?: Exception())
            else -> Unit
        }
    }
}
