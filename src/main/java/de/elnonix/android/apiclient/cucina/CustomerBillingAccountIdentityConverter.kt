/*
 * Identity converter for the billing-account query: it returns the given data object itself,
 * untouched.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.GetCustomerBillingAccountQuery

internal object CustomerBillingAccountIdentityConverter : (GetCustomerBillingAccountQuery.Data) -> GetCustomerBillingAccountQuery.Data {
    override fun invoke(data: GetCustomerBillingAccountQuery.Data) = data
}
