/*
 * Connects to a consent server through Retrofit, storing a fetched vendor list locally and
 * uploading the user's consent choices. Both suspend calls catch every Exception and only log it,
 * so callers never see network or parsing failures. The local repository receives the refreshed
 * vendor list and supplies the UUID sent with each upload.
 */
package de.elnonix.consent.domain

import android.util.Log

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import kotlinx.serialization.json.Json

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import java.util.Calendar

import retrofit2.Retrofit

internal class ApiRepository(
    private val appIdentifier: String,
    private val appVersion: String,
    private val localRepository: LocalRepository
) {

    /**
     * Unknown response fields are skipped and loosely formatted JSON is accepted, so extra server
     * fields don't break decoding.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    private val apiService: ApiService

    init {
        // The logging interceptor is set to NONE, so it logs nothing.
        val retrofit = Retrofit.Builder()
            .client(OkHttpClient.Builder().addInterceptor(HttpLoggingInterceptor()
                    .apply { level = HttpLoggingInterceptor.Level.NONE }).build())
            .baseUrl("https://consent.example")
            .addConverterFactory(json.asConverterFactory("application/json".toMediaTypeOrNull()!!))
            .build()
        apiService = retrofit.create(ApiService::class.java)
    }

    suspend fun refreshVendorList() {
        try {
            val vendorList = apiService.fetchVendorList()
            // Stamped with the local time before storing, so the stored list carries its download
            // time.
            vendorList.downloaded = Calendar.getInstance().time
            localRepository.currentVendorList = vendorList
            Log.v("ConsentTracker", "Vendor list refresh successfully")
        } catch (e: Exception) {
            Log.v("ConsentTracker", "Failed to refresh vendor list: ", e)
        }
    }

    suspend fun sendUpdateTrackers(model: ConsentStoreModel) {
        try {
            // expiresAt turns milliseconds into seconds, e.g. 1700000000123 becomes 1700000000. If
            // two entries share an itemId, the later one wins in the map.
            val body = ApiBody(
                os = "Android",
                appIdentifier = appIdentifier,
                version = appVersion,
                expiresAt = model.updateAfter.time / 1000,
                consent = model.entries.associate { it.itemId to it.enabled }
            )
            apiService.saveTrackingConsent(localRepository.getOrCreateUUID(), body)
            Log.v("ConsentTracker", "Consent send successfully")
        } catch (e: Exception) {
            Log.e("ConsentTracker", "Save trackers error: ", e)
        }
    }
}
