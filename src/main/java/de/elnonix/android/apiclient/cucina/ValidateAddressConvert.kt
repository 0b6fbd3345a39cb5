/*
 * Passes the validation query data through unchanged, so callers receive the whole result object.
 */
package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.ValidatePostalAddressQuery

object ValidateAddressConvert: (ValidatePostalAddressQuery.Data) -> ValidatePostalAddressQuery.Data {
    override operator fun invoke(it: ValidatePostalAddressQuery.Data) = it
}
