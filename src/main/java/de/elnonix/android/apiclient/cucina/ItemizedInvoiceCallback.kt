/*
 * Connects an itemized invoice query callback to a coroutine continuation, resuming it with the
 * data on SUCCESS and with the response exception on ERROR.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.GetItemizedInvoiceQuery
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Callback that resumes the continuation with the response data or its error
 */
internal class ItemizedInvoiceCallback(
        private val cont: Continuation<GetItemizedInvoiceQuery.Data?>
) : (Resource<GetItemizedInvoiceQuery.Data>) -> Unit {
    override fun invoke(response: Resource<GetItemizedInvoiceQuery.Data>) {
        when (response.status) {
            Status.SUCCESS -> cont.resume(response.data)
            // A null exception becomes a new Exception, so an ERROR response never resumes the
            // caller with a value.
            Status.ERROR -> cont.resumeWithException((response.exception ?: Exception()))
            else -> {}
        }
    }
}
