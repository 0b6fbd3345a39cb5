/*
 * Reduces the email-confirmation mutation response to a Pair of success flag and confirmed address
 * for a suspended caller. On failure, the error is passed through
 * ExceptionMapper.mapExceptionOrSame before it is thrown into the caller.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.ConfirmEmailAddressMutation
import de.elnonix.android.apiclient.api.model.error.ExceptionMapper
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ConfirmEmailAddressCallback(private val cont: Continuation<Pair<Boolean, String>>) : (Resource<ConfirmEmailAddressMutation.Data>) -> Unit {
    override fun invoke(response: Resource<ConfirmEmailAddressMutation.Data>) {
        when (response.status) {
            Status.SUCCESS -> {
                // Success needs every link down to ok to be present and ok to be exactly true; a
                // null or false anywhere gives false.
                val result = response.data?.customer?.confirmEmailVerification?.ok == true
                // A missing address becomes an empty string. For example, ok null with an address
                // present resumes with Pair(false, address).
                val emailAddress = response.data?.customer?.confirmEmailVerification?.emailAddress ?: ""
                cont.resume(Pair(result, emailAddress))
            }
            Status.ERROR -> {
                cont.resumeWithException(ExceptionMapper.mapExceptionOrSame(response.exception ?: Exception()))
            }
            else -> {}
        }
    }
}
