/*
 * Completes a suspended order extension mutation from its callback Resource: SUCCESS resumes with
 * the data, which may be null, and ERROR resumes with its exception.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.OrderExtensionMutation
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Callback that resumes the continuation with the response data or its error
 */
internal class OrderContractExtensionCallback(
        private val cont: Continuation<OrderExtensionMutation.Data?>
) : (Resource<OrderExtensionMutation.Data>) -> Unit {
    override fun invoke(response: Resource<OrderExtensionMutation.Data>) {
        // Statuses besides SUCCESS and ERROR fall through to the empty branch and leave the
        // coroutine suspended.
        when (response.status) {
            Status.SUCCESS -> cont.resume(response.data)
            Status.ERROR -> cont.resumeWithException((response.exception ?: Exception()))
            else -> {}
        }
    }
}
