/*
 * Turns a callback-style Resource response into a coroutine resume. SUCCESS resumes the waiting
 * caller with the mutation data, which may be null. ERROR resumes it by throwing. Any other status
 * is ignored and the caller stays suspended.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.BookableProductOptionsMutation
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class BookableProductOptionsCallback(private val cont: Continuation<BookableProductOptionsMutation.Data?>) : ((Resource<BookableProductOptionsMutation.Data>) -> Unit) {
    override fun invoke(response: Resource<BookableProductOptionsMutation.Data>) {
        when (response.status) {
            Status.SUCCESS -> cont.resume(response.data)
            // If the error Resource carries no exception, a bare Exception is thrown instead, so
            // the caller still fails rather than hanging.
            Status.ERROR -> cont.resumeWithException(response.exception ?: Exception())
            else -> {}
        }
    }
}
