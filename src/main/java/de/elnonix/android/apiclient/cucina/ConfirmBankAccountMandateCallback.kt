/*
 * Adapts the bank-account-mandate confirmation callback to a coroutine. The suspended caller gets
 * the nullable mutation data on SUCCESS, or an exception on ERROR.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.ConfirmBankAccountMandateMutation
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ConfirmBankAccountMandateCallback(private val cont: Continuation<ConfirmBankAccountMandateMutation.Data?>) : ((Resource<ConfirmBankAccountMandateMutation.Data>) -> Unit) {
    override fun invoke(response: Resource<ConfirmBankAccountMandateMutation.Data>) {
        when (response.status) {
            Status.SUCCESS -> cont.resume(response.data)
            // A continuation may be resumed only once, so at most one SUCCESS or ERROR response
            // may reach this callback.
            Status.ERROR -> cont.resumeWithException(response.exception ?: Exception())
            else -> {}
        }
    }
}
