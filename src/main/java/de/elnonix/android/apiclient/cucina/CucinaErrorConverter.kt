/*
 * Turns server error payloads, either GraphQL errors or JSON error bodies, into typed exceptions.
 * Each public entry point first parses the payload into a CucinaException. It then calls
 * convertToException, which asks classify for a specific exception and otherwise builds a plain
 * Exception from a fallback message. Classification uses the status, the extension code and
 * substring or exact matches against the German texts in the companion object, so those texts must
 * stay identical to what the server sends.
 */
package de.elnonix.android.apiclient.cucina

import android.util.Log

import c.a.a.f_2

import com.google.gson.Gson

import de.elnonix.android.apiclient.api.model.error.AuthenticationFailedException
import de.elnonix.android.apiclient.api.model.error.BlockedSepaMandateException
import de.elnonix.android.apiclient.api.model.error.DataOptionBookingException
import de.elnonix.android.apiclient.api.model.error.ForbiddenUserException
import de.elnonix.android.apiclient.api.model.error.InvalidRefreshTokenException
import de.elnonix.android.apiclient.api.model.error.MaintenanceException
import de.elnonix.android.apiclient.api.model.error.NoAuthException
import de.elnonix.android.apiclient.api.model.error.NoAuthForBillingException
import de.elnonix.android.apiclient.api.model.error.OldPasswordIncorrectException
import de.elnonix.android.apiclient.api.model.error.PasswordSameAsOldException
import de.elnonix.android.apiclient.api.model.error.PasswordTooWeakException
import de.elnonix.android.apiclient.api.model.error.WrongUserException
import de.elnonix.android.apiclient.auth.ErrorConverter

import com.apollographql.apollo.api.Error

import java.math.BigDecimal

class CucinaErrorConverter : ErrorConverter {

    /**
     * Builds the error from the GraphQL custom attributes map, where numbers arrive as BigDecimal.
     * intValueExact throws for values like 401.5 or values beyond Int range; that is caught and
     * yields null. Fields of an unexpected type just become null through the safe casts.
     */
    private fun parseCucinaError(error: Error): CucinaException? {
        var exception: CucinaException? = null
        try {
            with(error.customAttributes()) {
                exception = CucinaException(
                    requestId = this["requestId"] as? String,
                    code = (this["code"] as? BigDecimal)?.intValueExact(),
                    developerMessage = this["developerMessage"] as? String,
                    status = (this["status"] as? BigDecimal)?.intValueExact(),
                    message = error.message(),
                    extensionCode = ((this["extensions"] as? LinkedHashMap<*, *>)?.get("code")) as? String,
                    alphaCode = this["alphaCode"] as? String
                )
            }
        } catch (e: ArithmeticException) {
            Log.w(CucinaErrorConverter::class.java.simpleName, "Error parsing GraphQL: ${e.message}")
        }
        return exception
    }

    /**
     * Deserializes a JSON error body with Gson; malformed JSON or any other failure is logged and
     * gives null, which later leads to a plain Exception.
     */
    private fun parseCucinaError(error: String): CucinaException? {
        var exception: CucinaException? = null
        try {
            exception = Gson().fromJson(error, CucinaException::class.java)
        } catch (e: Exception) {
            Log.w(CucinaErrorConverter::class.java.simpleName, "Error parsing JSON: ${e.message}")
        }
        return exception
    }

    override fun parseGraphQLError(graphQLError: Error) =
        convertToException(parseCucinaError(graphQLError), graphQLError.message())

    /**
     * Prefers the parsed error body and passes the parsed message as the fallback. Only when the
     * body is absent or cannot be parsed does it use response.d()?.a(), and after that an empty
     * Exception.
     */
    override fun parseOAuthResponse(response: f_2): Exception {
        return (response.b()?.let { parseCucinaError(it) }?.let { convertToException(it, it.message) }
            ?: response.d()?.a())
            ?: Exception()
    }

    /**
     * A null body skips parsing and gives a plain Exception carrying the message.
     */
    fun parseRawResponse(body: String?, message: String?): Exception {
        return body?.let { convertToException(parseCucinaError(it), message) } ?: Exception(message)
    }

    /**
     * Never returns null: when classify finds no match or parsing failed, the text is the caller's
     * message, then the parsed errorDescription.
     */
    private fun convertToException(callInfo: CucinaException?, message: String?): Exception {
        val exception = callInfo?.let { classify(it, message) }
        return exception ?: Exception(message ?: callInfo?.errorDescription)
    }

    /**
     * Returns null when no rule matches so the caller falls back to a generic Exception; checks
     * run top to bottom and the first match wins.
     */
    private fun classify(error: CucinaException, message: String?): Exception? {
        // A numeric until wins over every status, e.g. until = "300" gives
        // NoAuthException(message, 300); a non-numeric value such as "soon" is ignored.
        val noAuthException = error.until?.toLongOrNull()?.let { NoAuthException(error.message, it) }
        if (noAuthException != null) {
            return noAuthException
        }

        return when (error.status) {
            // Reads errorDescription, filled from the JSON error_description field, rather than
            // message.
            401 -> if (error.errorDescription?.contains("Invalid refresh token:") == true) {
                InvalidRefreshTokenException()
            } else {
                AuthenticationFailedException()
            }
            403 -> if (error.message?.contains(FORBIDDEN_PREFIX_ERROR_MESSAGE) == true) {
                ForbiddenUserException(FORBIDDEN_ERROR_MESSAGE)
            } else {
                WrongUserException(message)
            }
            // A 400 with neither known message classifies as null and becomes a generic Exception.
            400 -> {
                when {
                    error.message?.contains(BLOCKED_SEPA_MANDATE_ERROR_MESSAGE) == true ->
                        BlockedSepaMandateException()
                    error.message?.contains(CART_ERROR_MESSAGE) == true ->
                        DataOptionBookingException()
                    else -> null
                }
            }
            else -> {
                // Reached for any other status, including null when no status was parsed, so the
                // extension code and message decide.
                when {
                    error.extensionCode == FORBIDDEN && error.message?.contains(
                        FORBIDDEN_ERROR_MESSAGE
                    ) == true -> ForbiddenUserException(FORBIDDEN_ERROR_MESSAGE)
                    // Matches the prefix whatever the extension code is.
                    error.message?.contains(FORBIDDEN_PREFIX_ERROR_MESSAGE) == true ->
                        ForbiddenUserException(FORBIDDEN_ERROR_MESSAGE)
                    // BAD_REQUEST is the numeric text "400" while BAD_REQUEST_TEXT is the word,
                    // and they select different rules.
                    error.extensionCode == BAD_REQUEST && error.message?.contains(
                        BLOCKED_SEPA_MANDATE_ERROR_MESSAGE
                    ) == true -> BlockedSepaMandateException()
                    error.extensionCode == BAD_REQUEST && error.message?.contains(
                        CART_ERROR_MESSAGE
                    ) == true -> DataOptionBookingException()
                    error.extensionCode == BAD_REQUEST_TEXT ->
                        when (error.message) {
                            NEW_PASSWORD_SAME_AS_OLD -> PasswordSameAsOldException()
                            NEW_PASSWORD_TOO_WEAK -> PasswordTooWeakException()
                            OLD_PASSWORD_INCORRECT, OLD_PASSWORD_INCORRECT_2 ->
                                OldPasswordIncorrectException()
                            else -> null
                        }
                    error.extensionCode == INTERNAL_SERVER_ERROR_TEXT &&
                        error.message?.contains(NO_AUTH_FOR_BILLING) == true ->
                        NoAuthForBillingException()
                    error.extensionCode == SERVICE_UNAVAILABLE -> MaintenanceException()
                    else -> null
                }
            }
        }
    }

    /**
     * Texts are compared with server messages exactly or as substrings; the last block holds
     * values compared with extensionCode.
     */
    companion object ErrorCode {
        const val BLOCKED_SEPA_MANDATE_ERROR_MESSAGE = "Das SEPA-Mandat wurde von der Bank des Kunden gesperrt."
        const val CART_ERROR_MESSAGE = "Es existieren keine Aktivierungen und keine Terminierungen in der Cart"
        const val FORBIDDEN_ERROR_MESSAGE = "Zugriff nicht möglich. Bitte wenden Sie sich an den Kundenservice"
        const val FORBIDDEN_PREFIX_ERROR_MESSAGE = "Der Benutzer hat nicht das Recht den Vertrag"
        const val NEW_PASSWORD_SAME_AS_OLD = "Das neue Kennwort stimmt mit dem alten Kennwort überein."
        const val NEW_PASSWORD_TOO_WEAK = "Das neue Kennwort entspricht nicht den Kennwortanforderungen."
        const val NO_AUTH_FOR_BILLING = "Produkt/Tarif ist nicht fuer das Billing freigegeben"
        const val OLD_PASSWORD_INCORRECT =
            "Authentifizierung mit Benutzername und altem Kennwort ist fehlgeschlagen."
        const val OLD_PASSWORD_INCORRECT_2 = "Authentifizierung erforderlich."
        const val NO_CONSENT_ONLINE_INBOX =
            "Fehlende Kundenzustimmung zur Nutzung des Onlinepostfachs."

        const val BAD_REQUEST = "400"
        const val BAD_REQUEST_TEXT = "BAD_REQUEST"
        const val FORBIDDEN = "FORBIDDEN"
        const val INTERNAL_SERVER_ERROR_TEXT = "INTERNAL_SERVER_ERROR"
        const val SERVICE_UNAVAILABLE = "SERVICE_UNAVAILABLE"
    }
}
