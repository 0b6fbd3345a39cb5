/*
 * Pulls the billing accounts out of the payment-methods query data. It substitutes an empty list
 * when me or billingAccounts is null, so the result is never null.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.GetBillingAccountPaymentMethodsQuery

internal object PaymentMethodsBillingAccountsConverter : (GetBillingAccountPaymentMethodsQuery.Data) -> List<GetBillingAccountPaymentMethodsQuery.BillingAccount> {
    override fun invoke(data: GetBillingAccountPaymentMethodsQuery.Data) = data.me?.billingAccounts ?: emptyList()
}
