package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.GetResidentialAddressQuery

/**
 * Extracts the residential address from the query data, or null if there is none
 */
internal object ResidentialAddressConvert : (GetResidentialAddressQuery.Data) -> GetResidentialAddressQuery.ResidentialAddress? {
    /**
     * Null when either me or its residentialAddress is null; nothing is thrown.
     */
    override fun invoke(data: GetResidentialAddressQuery.Data): GetResidentialAddressQuery.ResidentialAddress? = data.me?.residentialAddress
}
