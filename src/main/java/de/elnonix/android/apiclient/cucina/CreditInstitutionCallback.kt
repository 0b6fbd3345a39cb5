/*
 * Bridges the credit-institution lookup's Resource callback to a coroutine. SUCCESS resumes with
 * the nullable Validation; ERROR throws into the caller.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.GetCreditInstitutionQuery
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class CreditInstitutionCallback(private val cont: Continuation<GetCreditInstitutionQuery.Validation?>) : ((Resource<GetCreditInstitutionQuery.Validation>) -> Unit) {
    override fun invoke(response: Resource<GetCreditInstitutionQuery.Validation>) {
        when (response.status) {
            Status.SUCCESS -> cont.resume(response.data)
            // A null exception on an ERROR response is replaced by a message-less Exception, so
            // the caller is never left suspended.
            Status.ERROR -> cont.resumeWithException(response.exception ?: Exception())
            else -> {}
        }
    }
}
