/*
 * Hands billing email state query data back unchanged, acting as a converter whose input and
 * output types are the same.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.BillingEmailStateQuery

internal object CucinaCustomerRepositoryBillingEmailAddressStatusConvert :
    (BillingEmailStateQuery.Data) -> BillingEmailStateQuery.Data {

    override fun invoke(data: BillingEmailStateQuery.Data): BillingEmailStateQuery.Data {
        return data
    }
}
