/*
 * Identity converter: hands the query data back as the same instance, unchanged.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.CitiesAndStreetsQuery

internal object CitiesAndStreetsIdentityConverter : (CitiesAndStreetsQuery.Data) -> CitiesAndStreetsQuery.Data {
    override fun invoke(data: CitiesAndStreetsQuery.Data) = data
}
