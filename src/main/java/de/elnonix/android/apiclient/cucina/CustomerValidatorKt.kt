/*
 * Requires a customerId string claim in the token built from the credentials' a(), and otherwise
 * throws CustomerMustCompleteRegistrationException.
 */
package de.elnonix.android.apiclient.cucina

import c2.e_2
import g2.a_2

@Throws(CustomerMustCompleteRegistrationException::class)
fun a_2.validateCustomer() {
    e_2(a()).stringFromClaimsForKey("customerId") ?: throw CustomerMustCompleteRegistrationException()
}
