/*
 * Resumes the coroutine waiting on the EECC documents query when its Resource callback arrives
 * with a final status.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.GetEECCDocumentsQuery
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class CucinaCustomerRepositoryGetEECCDocumentsCallback(
    private val cont: Continuation<GetEECCDocumentsQuery.Data?>
) : (Resource<GetEECCDocumentsQuery.Data>) -> Unit {

    override fun invoke(response: Resource<GetEECCDocumentsQuery.Data>) {
        // Success passes on the data, which may be null, and an error throws its exception, or a
        // plain Exception if it has none. Any other status leaves the continuation suspended.
        return when (response.status) {
            Status.SUCCESS -> cont.resume(response.data)

            Status.ERROR -> cont.resumeWithException(response.exception ?: Exception())
            else -> Unit
        }
    }
}
