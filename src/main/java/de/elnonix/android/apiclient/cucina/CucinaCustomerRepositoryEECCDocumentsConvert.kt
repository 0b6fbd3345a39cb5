/*
 * Returns EECC documents query data unchanged, as a converter whose input and output types are the
 * same.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.GetEECCDocumentsQuery

internal object CucinaCustomerRepositoryEECCDocumentsConvert :
    (GetEECCDocumentsQuery.Data) -> GetEECCDocumentsQuery.Data {
    override fun invoke(data: GetEECCDocumentsQuery.Data): GetEECCDocumentsQuery.Data {
        return data
    }
}
