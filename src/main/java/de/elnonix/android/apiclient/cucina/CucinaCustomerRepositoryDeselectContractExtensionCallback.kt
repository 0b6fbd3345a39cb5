/*
 * Adapts the Resource callback of the deselect extension detail mutation to a coroutine. It
 * resumes the stored continuation once the result is final.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.DeselectExtensionDetailMutation
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class CucinaCustomerRepositoryDeselectContractExtensionCallback(
    private val cont: Continuation<DeselectExtensionDetailMutation.Data?>
) : (Resource<DeselectExtensionDetailMutation.Data>) -> Unit {

    override fun invoke(response: Resource<DeselectExtensionDetailMutation.Data>) {
        // Statuses other than success and error leave the continuation untouched and waiting. An
        // error that carries no exception becomes a bare Exception, and success passes on the data
        // even when it is null.
        return when (response.status) {
            Status.SUCCESS -> cont.resume(response.data)

            Status.ERROR -> cont.resumeWithException(response.exception ?: Exception())
            else -> Unit
        }
    }
}
