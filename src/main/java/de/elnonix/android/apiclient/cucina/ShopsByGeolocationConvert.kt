/*
 * Takes a geolocation sales-partner query result and returns only its salesPartner field, which
 * may be null.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.SalesPartnersByGeolocationQuery

object ShopsByGeolocationConvert: (SalesPartnersByGeolocationQuery.Data) -> SalesPartnersByGeolocationQuery.SalesPartner? {
    override fun invoke(data: SalesPartnersByGeolocationQuery.Data) = data.salesPartner
}
