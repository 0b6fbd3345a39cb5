/*
 * Connects the customer billing-account query callback to a suspended coroutine. SUCCESS resumes
 * with the possibly null data, and ERROR resumes by throwing.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.GetCustomerBillingAccountQuery
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class CustomerBillingAccountCallback(private val cont: Continuation<GetCustomerBillingAccountQuery.Data?>) : ((Resource<GetCustomerBillingAccountQuery.Data>) -> Unit) {
    override fun invoke(response: Resource<GetCustomerBillingAccountQuery.Data>) {
        // Only SUCCESS and ERROR resume the continuation; other statuses are ignored and leave it
        // waiting.
        when (response.status) {
            Status.SUCCESS -> cont.resume(response.data)
            Status.ERROR -> cont.resumeWithException(response.exception ?: Exception())
            else -> {}
        }
    }
}
