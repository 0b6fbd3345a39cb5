/*
 * Extracts the billing accounts list from the query data. It returns null when either me or its
 * billingAccounts is null.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.GetCustomerBillingAccountQuery

internal object CustomerBillingAccountsConverter : (GetCustomerBillingAccountQuery.Data) -> List<GetCustomerBillingAccountQuery.BillingAccount>? {
    override fun invoke(data: GetCustomerBillingAccountQuery.Data) = data.me?.billingAccounts
}
