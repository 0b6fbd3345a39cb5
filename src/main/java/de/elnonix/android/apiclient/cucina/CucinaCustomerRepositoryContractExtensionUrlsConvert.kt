/*
 * Turns contract extension URL query data into a list of pairs, each holding a product id and its
 * landing page URL.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.ContractExtensionUrlQuery

internal object CucinaCustomerRepositoryContractExtensionUrlsConvert :
    (ContractExtensionUrlQuery.Data) -> List<Pair<String, String?>> {

    override fun invoke(data: ContractExtensionUrlQuery.Data): List<Pair<String, String?>> {
        // A missing me or product list gives an empty list, null products are dropped, and a
        // missing URL still keeps the pair, with null as the second value.
        return data.me?.customerProducts?.filterNotNull()?.map {
            it.id to (it.extensionInfo?.selfcarePortalLandingPage?.url)
        } ?: emptyList()
    }
}
