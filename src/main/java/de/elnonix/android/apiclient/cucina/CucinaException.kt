/*
 * Holds the fields of a server error, filled by Gson from JSON, with error_description mapped to
 * errorDescription, or from GraphQL attributes; every field defaults to null.
 */
package de.elnonix.android.apiclient.cucina

import com.google.gson.annotations.SerializedName

data class CucinaException(
    val requestId: String? = null,
    val code: Int? = null,
    val developerMessage: String? = null,
    val status: Int? = null,
    override val message: String? = null,
    val extensionCode: String? = null,
    val alphaCode: String? = null,
    val error: String? = null,
    @SerializedName(value = "error_description")
    val errorDescription: String? = null,
    val attempts: String? = null,
    val until: String? = null
) : Exception()
