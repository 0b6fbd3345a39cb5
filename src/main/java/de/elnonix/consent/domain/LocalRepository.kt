/*
 * Stores the consent state in two SharedPreferences files. A private file holds the device UUID,
 * the library version, the tracker config and both vendor lists as JSON. The default preferences
 * hold the IABTCF_ keys, which save writes and removeTCF deletes. Each property accessor reads or
 * writes preferences on every call. The uuid is the exception, because it is cached in memory
 * after its first lookup. All writes use apply, so they are committed asynchronously.
 */
package de.elnonix.consent.domain

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import de.elnonix.consent.tcf.TCModel
import de.elnonix.consent.tcf.toBinaryString
import de.elnonix.consent.tcf.toTCEncodablePurpose
import de.elnonix.consent.tcf.toTCEncodableSpecialFeature
import de.elnonix.consent.tcf.toTCEncodableVendor
import de.elnonix.consent.tcf.toTCString
import java.util.UUID

class LocalRepository(val context: Context) {
    private val defaultSharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences("FreenetConsentTracker", Context.MODE_PRIVATE)
    /**
     * In-memory cache that getOrCreateUUID fills on its first call.
     */
    private var uuid: String? = null
    // Evaluated once when the repository is created
    val hasTCString: Boolean = defaultSharedPreferences.getString("IABTCF_TCString", null) != null

    /**
     * On the first call it reuses a stored id or creates and persists a random one. Later calls
     * return the cached value without touching preferences.
     */
    fun getOrCreateUUID(): String {
        if (uuid == null) {
            if (sharedPreferences.contains("DeviceUUID")) {
                uuid = sharedPreferences.getString("DeviceUUID", "")
            } else {
                uuid = UUID.randomUUID().toString()
                sharedPreferences.edit()
                    .putString("DeviceUUID", uuid)
                    .apply()
            }
        }
        return uuid!!
    }

    var storedVersion: Int
        get() = sharedPreferences.getInt("LibVersion", 0)
        set(i) = sharedPreferences.edit()
            .putInt("LibVersion", i)
            .apply()

    var trackerConfig: ConsentStoreModel
        get() {
            // When nothing is stored, "{}" decodes to a model where every field has its default
            // value.
            val data = sharedPreferences.getString("ConsentTracker", "{}")!!
            return ConsentStoreModel.parse(data)
        }

        set(value) {
            val data = ConsentStoreModel.stringify(value)
            sharedPreferences.edit().putString("ConsentTracker", data).apply()
        }

    var currentVendorList: VendorList?
        get() {
            val vendorListJSON = sharedPreferences.getString("CurrentVendorList", null)
            // The return inside let exits the getter, so reaching the final line means no JSON was
            // stored.
            vendorListJSON?.let {
                return VendorList.parseJson(it)
            }
            return null
        }

        set(list) {
            // Passing null to putString removes the key, so the getter then returns null. The same
            // holds for lastSavedVendorList.
            sharedPreferences.edit()
                .putString("CurrentVendorList", list?.toJsonString())
                .apply()
        }

    var lastSavedVendorList: VendorList?
        get() {
            val vendorListJSON = sharedPreferences.getString("LastSavedVendorList", null)
            vendorListJSON?.let {
                return VendorList.parseJson(it)
            }
            return null
        }

        set(list) {
            sharedPreferences.edit()
                .putString("LastSavedVendorList", list?.toJsonString())
                .apply()
        }

    /**
     * Deletes the same thirteen keys that save writes, which leaves no partial TCF data behind.
     */
    fun removeTCF() {
        defaultSharedPreferences
            .edit()
            .remove("IABTCF_gdprApplies")
            .remove("IABTCF_TCString")
            .remove("IABTCF_CmpSdkID")
            .remove("IABTCF_CmpSdkVersion")
            .remove("IABTCF_PolicyVersion")
            .remove("IABTCF_PublisherCC")
            .remove("IABTCF_PurposeOneTreatment")
            .remove("IABTCF_UseNonStandardStacks")
            .remove("IABTCF_VendorConsents")
            .remove("IABTCF_VendorLegitimateInterests")
            .remove("IABTCF_PurposeConsents")
            .remove("IABTCF_PurposeLegitimateInterests")
            .remove("IABTCF_SpecialFeaturesOptIns")
            .apply()
    }

    /**
     * gdprApplies is always written as 1. Each consent and opt-in set is first converted to its
     * encodable form and then written as a binary string, while the full model is stored
     * separately as the TC string.
     */
    fun save(model: TCModel) {
        defaultSharedPreferences
            .edit()
            .putInt("IABTCF_gdprApplies", 1)
            .putString("IABTCF_TCString", model.toTCString())
            .putInt("IABTCF_CmpSdkID", model.cmp.id)
            .putInt("IABTCF_CmpSdkVersion", model.cmp.version)
            .putInt("IABTCF_PolicyVersion", model.globalVendorList.policyVersion.value)
            .putString("IABTCF_PublisherCC", model.publisherCC.value)
            .putBoolean("IABTCF_PurposeOneTreatment", model.purposeOneTreatment)
            .putBoolean("IABTCF_UseNonStandardStacks", model.useNonStandardStacks)
            .putString("IABTCF_VendorConsents", model.vendorsConsent.toTCEncodableVendor().toBinaryString())
            .putString("IABTCF_VendorLegitimateInterests", model.vendorsLegitimateInterest.toTCEncodableVendor().toBinaryString())
            .putString("IABTCF_PurposeConsents", model.purposesConsent.toTCEncodablePurpose().toBinaryString())
            .putString("IABTCF_PurposeLegitimateInterests", model.purposesLegitimateInterest.toTCEncodablePurpose().toBinaryString())
            .putString("IABTCF_SpecialFeaturesOptIns", model.specialFeatureOptIns.toTCEncodableSpecialFeature().toBinaryString())
            .apply()

    }
}
