/*
 * Hands email addresses query data back as it came in, through a converter with identical input
 * and output types.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.EmailAddressesQuery

internal object CucinaCustomerRepositoryEmailAddressesConvert :
    (EmailAddressesQuery.Data) -> EmailAddressesQuery.Data {
    override fun invoke(data: EmailAddressesQuery.Data): EmailAddressesQuery.Data {
        return data
    }
}
