/*
 * Resumes a suspended caller with the billing accounts of the payment-methods query. It throws the
 * response's exception on ERROR and ignores every other status.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.GetBillingAccountPaymentMethodsQuery
import de.elnonix.android.apiclient.auth.Resource
import de.elnonix.android.apiclient.auth.Status
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class PaymentMethodsBillingAccountsCallback(private val cont: Continuation<List<GetBillingAccountPaymentMethodsQuery.BillingAccount>>) : ((Resource<List<GetBillingAccountPaymentMethodsQuery.BillingAccount>>) -> Unit) {
    override fun invoke(response: Resource<List<GetBillingAccountPaymentMethodsQuery.BillingAccount>>) {
        when (response.status) {
            // Null data on SUCCESS resumes with an empty list, so this continuation never receives
            // null.
            Status.SUCCESS -> cont.resume(response.data ?: emptyList())
            Status.ERROR -> cont.resumeWithException(response.exception ?: Exception())
            else -> {}
        }
    }
}
