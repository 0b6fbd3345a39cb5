/*
 * Picks the validation part out of credit institution query data, and yields null when the
 * response carries none.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.GetCreditInstitutionQuery

internal object CucinaCustomerRepositoryCreditInstitutionConvert :
    (GetCreditInstitutionQuery.Data) -> GetCreditInstitutionQuery.Validation? {
    override fun invoke(
        data: GetCreditInstitutionQuery.Data
    ): GetCreditInstitutionQuery.Validation? {
        val validation = data.validation
        return validation
    }
}
