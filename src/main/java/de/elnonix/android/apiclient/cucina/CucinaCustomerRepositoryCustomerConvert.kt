/*
 * Pulls the me object out of customer query data, and yields null whenever the response has none.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.CustomerQuery

internal object CucinaCustomerRepositoryCustomerConvert :
    (CustomerQuery.Data) -> CustomerQuery.Me? {
    override fun invoke(data: CustomerQuery.Data): CustomerQuery.Me? {
        return data.me
    }
}
