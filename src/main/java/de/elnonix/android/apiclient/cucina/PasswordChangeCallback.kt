/*
 * Adapts the password-change mutation callback to a coroutine. The suspended caller receives the
 * nullable data on SUCCESS, or an exception on ERROR.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.PasswordChangeMutation
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class PasswordChangeCallback(private val cont: Continuation<PasswordChangeMutation.Data?>) : ((Resource<PasswordChangeMutation.Data>) -> Unit) {
    override fun invoke(response: Resource<PasswordChangeMutation.Data>) {
        when (response.status) {
            Status.SUCCESS -> cont.resume(response.data)
            // When the ERROR Resource has no exception, a plain Exception is thrown so the caller
            // still fails.
            Status.ERROR -> cont.resumeWithException(response.exception ?: Exception())
            else -> {}
        }
    }
}
