/*
 * Adapts a Resource callback for the user-name mutation to a suspended Boolean result. ERROR
 * resumes with a mapped exception. Any status other than SUCCESS or ERROR returns without
 * resuming, leaving the coroutine suspended.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.SetUserNameMutation
import de.elnonix.android.apiclient.api.model.error.ExceptionMapper
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SetLoginEmailAddressCallback(private val cont: Continuation<Boolean>) : (Resource<SetUserNameMutation.Data>) -> Unit {
    override fun invoke(response: Resource<SetUserNameMutation.Data>) {
        when (response.status) {
            Status.SUCCESS -> {
                // The response payload is not read here, so a SUCCESS whose data is null still
                // resumes with true, and false is never returned.
                cont.resume(true);
            }
            Status.ERROR -> {
                // The exception is passed through ExceptionMapper; a plain Exception replaces a
                // missing one, so ERROR always resumes.
                cont.resumeWithException(ExceptionMapper.mapExceptionOrSame(response.exception ?: Exception()))
            }
            else -> {}
        }
    }
}
