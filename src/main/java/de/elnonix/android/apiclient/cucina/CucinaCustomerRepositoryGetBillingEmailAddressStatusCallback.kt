/*
 * Finishes a suspended billing email state query from its Resource callback. Errors are passed
 * through ExceptionMapper first.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.BillingEmailStateQuery
import de.elnonix.android.apiclient.api.model.error.ExceptionMapper
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class CucinaCustomerRepositoryGetBillingEmailAddressStatusCallback(
    private val cont: Continuation<BillingEmailStateQuery.Data?>
) : (Resource<BillingEmailStateQuery.Data>) -> Unit {
    override fun invoke(resource: Resource<BillingEmailStateQuery.Data>) {
        // Success resumes with the data, which may be null. An error resumes with the result of
        // ExceptionMapper.mapExceptionOrSame, applied to a plain Exception when the resource has
        // none, and any other status leaves the coroutine suspended.
        return when (resource.status) {
            Status.SUCCESS -> cont.resume(resource.data)
            Status.ERROR -> cont.resumeWithException(ExceptionMapper.mapExceptionOrSame(resource.exception ?: Exception()))
            else -> Unit
        }
    }
}
