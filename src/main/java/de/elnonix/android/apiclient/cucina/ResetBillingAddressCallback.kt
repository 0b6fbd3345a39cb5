/*
 * Resumes a suspended default billing address mutation with its callback Resource, passing the
 * data on SUCCESS and throwing the attached exception on ERROR.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.SetDefaultBillingAddressMutation
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Callback that resumes the continuation with the response data or its error
 */
internal class ResetBillingAddressCallback(
        private val cont: Continuation<SetDefaultBillingAddressMutation.Data?>
) : (Resource<SetDefaultBillingAddressMutation.Data>) -> Unit {
    override fun invoke(response: Resource<SetDefaultBillingAddressMutation.Data>) {
        when (response.status) {
            Status.SUCCESS -> cont.resume(response.data)
            // When ERROR carries no exception, a plain Exception is thrown instead, so the caller
            // still fails rather than waiting.
            Status.ERROR -> cont.resumeWithException((response.exception ?: Exception()))
            else -> {}
        }
    }
}
