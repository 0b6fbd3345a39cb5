/*
 * Identity converter for residential address query data, returning the same instance it receives
 * with nothing extracted or copied.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.GetResidentialAddressQuery

/**
 * Passes the query data through unchanged
 */
internal object ResidentialAddressDataConvert : (GetResidentialAddressQuery.Data) -> GetResidentialAddressQuery.Data {
    override fun invoke(it: GetResidentialAddressQuery.Data): GetResidentialAddressQuery.Data {
        return it
    }
}
