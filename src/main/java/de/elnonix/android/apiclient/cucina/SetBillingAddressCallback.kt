/*
 * Adapts a Resource callback to a suspended coroutine for the billing-address mutation. SUCCESS
 * resumes the continuation with the mutation data, which may be null, and ERROR resumes it with
 * the carried exception or a plain Exception. Any other status returns without resuming, so the
 * coroutine keeps waiting.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.SetBillingAddressMutation
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SetBillingAddressCallback(private val cont: Continuation<SetBillingAddressMutation.Data?>): (Resource<SetBillingAddressMutation.Data>) -> Unit {
    override fun invoke(response: Resource<SetBillingAddressMutation.Data>) {
        when (response.status) {
            Status.SUCCESS -> {
                cont.resume(response.data)
            }
            Status.ERROR -> {
                cont.resumeWithException(response.exception ?: Exception())
            }
            else -> {}
        }
    }
}
