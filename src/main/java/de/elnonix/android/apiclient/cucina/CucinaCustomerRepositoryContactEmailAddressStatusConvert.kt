/*
 * Passes contact email state query data through untouched, acting as a converter whose input and
 * output types are identical.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.ContactEmailStateQuery

internal object CucinaCustomerRepositoryContactEmailAddressStatusConvert :
    (ContactEmailStateQuery.Data) -> ContactEmailStateQuery.Data {

    override fun invoke(data: ContactEmailStateQuery.Data): ContactEmailStateQuery.Data {
        return data
    }
}
