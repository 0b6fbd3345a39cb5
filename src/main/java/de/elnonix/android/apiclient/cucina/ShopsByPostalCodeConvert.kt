/*
 * Takes a postal-code sales-partner query result and returns only its salesPartner field, which
 * may be null.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.SalesPartnersByPostalCodeQuery

object ShopsByPostalCodeConvert: (SalesPartnersByPostalCodeQuery.Data) -> SalesPartnersByPostalCodeQuery.SalesPartner? {
    override fun invoke(data: SalesPartnersByPostalCodeQuery.Data) = data.salesPartner
}
