/*
 * Resumes a suspended invoices query with the callback's Resource: SUCCESS yields the possibly
 * null data, and ERROR raises its exception in the caller.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.InvoicesQuery
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Callback that resumes the continuation with the response data or its error
 */
internal class InvoicesForProductIdCallback(
        private val cont: Continuation<InvoicesQuery.Data?>
) : (Resource<InvoicesQuery.Data>) -> Unit {
    override fun invoke(response: Resource<InvoicesQuery.Data>) {
        // Any status other than SUCCESS or ERROR does nothing, so the coroutine keeps waiting.
        when (response.status) {
            Status.SUCCESS -> cont.resume(response.data)
            Status.ERROR -> cont.resumeWithException((response.exception ?: Exception()))
            else -> {}
        }
    }
}
