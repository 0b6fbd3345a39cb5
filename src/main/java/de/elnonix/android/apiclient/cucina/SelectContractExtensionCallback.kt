/*
 * Completes a suspended extension detail selection mutation from its callback Resource, resuming
 * with the data on SUCCESS or with the exception on ERROR.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.SelectExtensionDetailMutation
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Callback that resumes the continuation with the response data or its error
 */
internal class SelectContractExtensionCallback(
        private val cont: Continuation<SelectExtensionDetailMutation.Data?>
) : (Resource<SelectExtensionDetailMutation.Data>) -> Unit {
    override fun invoke(response: Resource<SelectExtensionDetailMutation.Data>) {
        when (response.status) {
            // The data may be null, and the nullable continuation type passes that null through to
            // the caller.
            Status.SUCCESS -> cont.resume(response.data)
            Status.ERROR -> cont.resumeWithException((response.exception ?: Exception()))
            else -> {}
        }
    }
}
