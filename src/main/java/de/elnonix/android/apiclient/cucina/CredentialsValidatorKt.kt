/*
 * Helper extensions read string and date values by key from the claim map returned by e_2.c(), and
 * validateIdToken uses them to check credentials. It wraps the credentials' c() value in e_2 and
 * compares the nonce, iss and aud claims for exact equality. It then requires iat, shifted back by
 * the tolerance, to lie before now, and exp to lie after now. A missing claim throws
 * CredentialValidationMissingValueException, each failed check throws its own type, and the first
 * failure ends validation.
 */
package de.elnonix.android.apiclient.cucina

import android.util.Log
import c2.e_2
import g2.a_2
import java.util.Calendar
import java.util.Date

/**
 * Returns null when the key is absent or a() yields null. Otherwise it moves the date earlier: an
 * iat of 12:00:05 with tolerance 10 becomes 11:59:55.
 */
fun e_2.dateFromClaimsForKey(key: String, toleranceInSeconds: Int = 0): Date? {
    return c()[key]?.a()
        ?.let {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = it.time
            calendar.add(Calendar.SECOND, -toleranceInSeconds)
            return calendar.time
        }
}

fun e_2.expireDate(toleranceInSeconds: Int = 0): Date? =
    dateFromClaimsForKey("exp", toleranceInSeconds)

fun e_2.issueAtTimeDate(toleranceInSeconds: Int = 0): Date? =
    dateFromClaimsForKey("iat", toleranceInSeconds)

fun e_2.stringFromClaimsForKey(key: String): String? = c()[key]?.b()

@Throws(
    CredentialValidationInvalidNonceException::class,
    CredentialValidationMissingValueException::class,
    CredentialValidationInvalidIssuerException::class,
    CredentialValidationInvalidClientIdException::class,
    CredentialValidationInvalidGrantedDateException::class,
    CredentialValidationInvalidExpireDateException::class,
)
fun a_2.validateIdToken(
    nonce: String,
    issuer: String,
    clientId: String,
    toleranceInSeconds: Int = 10,
) {
    val decodedJwt = e_2(c())

    // The elvis operator binds tighter than !=, so a missing claim throws MissingValue before any
    // comparison happens.
    if (nonce != decodedJwt.stringFromClaimsForKey("nonce")
            ?: throw CredentialValidationMissingValueException()
    ) {
        throw CredentialValidationInvalidNonceException()
    }

    if (issuer != decodedJwt.stringFromClaimsForKey("iss")
            ?: throw CredentialValidationMissingValueException()
    ) {
        throw CredentialValidationInvalidIssuerException()
    }

    if (clientId != decodedJwt.stringFromClaimsForKey("aud")
            ?: throw CredentialValidationMissingValueException()
    ) {
        throw CredentialValidationInvalidClientIdException()
    }

    // The same instant is used for both time checks.
    val currentDate = Date()

    // With the default tolerance of 10, a token issued 5 seconds in the future still passes,
    // because now+5s becomes now-5s.
    val grantedDate = decodedJwt.issueAtTimeDate(toleranceInSeconds)
        ?: throw CredentialValidationMissingValueException()

    if (grantedDate.before(currentDate).not()) {
        Log.d(
            a_2::class.java.simpleName,
            "grantedDate: ${grantedDate.time} must be < now: ${currentDate.time} (${grantedDate.time - currentDate.time})",
        )
        throw CredentialValidationInvalidGrantedDateException()
    }

    // exp gets no tolerance, and after() is strict, so an exp equal to now fails.
    val expireDate = decodedJwt.expireDate()
        ?: throw CredentialValidationMissingValueException()

    if (expireDate.after(currentDate).not()) {
        Log.d(
            a_2::class.java.simpleName,
            "expireDate: ${expireDate.time} must be > now: ${currentDate.time} (${expireDate.time - currentDate.time})",
        )
        throw CredentialValidationInvalidExpireDateException()
    }
}
