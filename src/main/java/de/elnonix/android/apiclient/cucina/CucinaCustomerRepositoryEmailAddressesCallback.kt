/*
 * Resumes a suspended email addresses request from a Resource callback. Errors go through
 * ExceptionMapper before they reach the coroutine.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.EmailAddressesQuery
import de.elnonix.android.apiclient.api.model.error.ExceptionMapper
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class CucinaCustomerRepositoryEmailAddressesCallback(
    private val cont: Continuation<EmailAddressesQuery.Data?>
) : (Resource<EmailAddressesQuery.Data>) -> Unit {
    override fun invoke(resource: Resource<EmailAddressesQuery.Data>) {
        // An error resumes with whatever ExceptionMapper.mapExceptionOrSame returns for the
        // exception, or for a bare Exception if none is set. Other non-success statuses are
        // ignored, so the coroutine keeps waiting.
        return when (resource.status) {
            Status.SUCCESS -> cont.resume(resource.data)
            Status.ERROR -> cont.resumeWithException(ExceptionMapper.mapExceptionOrSame(resource.exception ?: Exception()))
            else -> Unit
        }
    }
}
