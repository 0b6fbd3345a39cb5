/*
 * Resumes a suspended caller with a plain Boolean for the username-confirmation mutation. ERROR
 * responses are thrown only after ExceptionMapper.mapExceptionOrSame has processed the exception.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.ConfirmUsernameMutation
import de.elnonix.android.apiclient.api.model.error.ExceptionMapper
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ConfirmUsernameCallback(private val cont: Continuation<Boolean>) : (Resource<ConfirmUsernameMutation.Data>) -> Unit {
    override fun invoke(response: Resource<ConfirmUsernameMutation.Data>) {
        when (response.status) {
            // Yields true only when user, confirmUsernameVerification and ok are all present and
            // ok is true; otherwise false.
            Status.SUCCESS -> cont.resume(response.data?.user?.confirmUsernameVerification?.ok == true)
            Status.ERROR -> cont.resumeWithException(ExceptionMapper.mapExceptionOrSame(response.exception ?: Exception()))
            else -> {}
        }
    }
}
