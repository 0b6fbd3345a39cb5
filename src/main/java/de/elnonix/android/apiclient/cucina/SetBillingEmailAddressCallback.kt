/*
 * Adapts a Resource callback for the billing-email mutation to a suspended Boolean result. SUCCESS
 * resumes with true only when the response holds customer.setBillingEmail.ok equal to true. Null
 * data, a null customer or field, or a false flag all give false rather than an error. Any status
 * other than SUCCESS or ERROR returns without resuming, so the coroutine stays suspended.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.SetBillingEmailMutation
import de.elnonix.android.apiclient.api.model.error.ExceptionMapper
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SetBillingEmailAddressCallback(private val cont: Continuation<Boolean>) : (Resource<SetBillingEmailMutation.Data>) -> Unit {
    override fun invoke(response: Resource<SetBillingEmailMutation.Data>) {
        when (response.status) {
            Status.SUCCESS -> {
                cont.resume(response.data?.customer?.setBillingEmail?.ok == true);
            }
            Status.ERROR -> {
                // The exception goes through ExceptionMapper first; a plain Exception replaces a
                // missing one, so ERROR always resumes.
                cont.resumeWithException(ExceptionMapper.mapExceptionOrSame(response.exception ?: Exception()))
            }
            else -> {}
        }
    }
}
