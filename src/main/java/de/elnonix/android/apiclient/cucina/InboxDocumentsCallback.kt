/*
 * Turns the callback result of an inbox documents query into a coroutine result by resuming the
 * held continuation with the data on SUCCESS or throwing on ERROR.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.InboxDocumentsQuery
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Callback that resumes the continuation with the response data or its error
 */
internal class InboxDocumentsCallback(
        private val cont: Continuation<InboxDocumentsQuery.Data?>
) : (Resource<InboxDocumentsQuery.Data>) -> Unit {
    override fun invoke(response: Resource<InboxDocumentsQuery.Data>) {
        when (response.status) {
            Status.SUCCESS -> cont.resume(response.data)
            // With no exception attached, a bare Exception still fails the caller.
            Status.ERROR -> cont.resumeWithException((response.exception ?: Exception()))
            else -> {}
        }
    }
}
