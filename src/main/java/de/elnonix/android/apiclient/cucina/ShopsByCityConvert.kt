/*
 * Takes a city sales-partner query result and returns only its salesPartner field, which may be
 * null.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.SalesPartnersByCityQuery

object ShopsByCityConvert: (SalesPartnersByCityQuery.Data) -> SalesPartnersByCityQuery.SalesPartner? {
    override fun invoke(data: SalesPartnersByCityQuery.Data) = data.salesPartner
}
