/*
 * Maps consent item ids to sets of TCF vendors and converts this mapping to and from JSON, using
 * custom serializers for the version, dates and ids. It also provides a built-in fallback list and
 * a freshness check based on the download time.
 */
package de.elnonix.consent.domain

import de.elnonix.consent.tcf.GlobalVendorList
import de.elnonix.consent.tcf.Vendor

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

import java.util.Calendar
import java.util.Date

@Serializable
data class VendorList(
    @Serializable(with = GlobalVendorListVersionSerializer::class) val vendorListVersion: GlobalVendorList.Version,
    @Serializable(with = DateSerializer::class) var created: Date,
    @Serializable(with = DateSerializer::class) var downloaded: Date? = null,
    val services: Set<Entry>
) {

    @Serializable
    data class Entry(
        @Serializable(with = ConsentItemIdSerializer::class) val id: ConsentItem.Id,
        val tcfVendors: Set<Vendor>
    )

    companion object {
        /**
         * downloaded stays null here, so isOutDated on this list returns true; created is the time
         * the companion object is first initialized.
         */
        var fallback = VendorList(
            vendorListVersion = GlobalVendorList.Version(122),
            created = Calendar.getInstance().time,
            services = setOf(
                Entry(
                    id = ConsentItem.Id.googleAdManager,
                    tcfVendors = setOf(Vendor.google, Vendor.stroeer, Vendor.stroeerSSP, Vendor.stroeerDSP)
                ),
                Entry(
                    id = ConsentItem.Id.taboola,
                    tcfVendors = setOf(Vendor.taboola)
                ),
                Entry(
                    id = ConsentItem.Id.szm,
                    tcfVendors = setOf(Vendor.infonline, Vendor.agof)
                ),
                Entry(
                    id = ConsentItem.Id.survey,
                    tcfVendors = setOf(Vendor.agof)
                )
            )
        )

        /**
         * Unknown JSON keys are skipped, and invalid or null values for fields with defaults fall
         * back to those defaults.
         */
        fun parseJson(data: String): VendorList = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
        }.decodeFromString(serializer(), data)
    }

    /**
     * Ids match case-insensitively, the first matching entry wins, and an unknown id gives an
     * empty set.
     */
    fun getVendors(itemID: ConsentItem.Id): Set<Vendor> =
        services.firstOrNull { it.id.value.lowercase() == itemID.value.lowercase() }?.tcfVendors ?: setOf()

    // A downloaded list counts as outdated two days after the download.
    fun isOutDated(): Boolean {
        if (downloaded == null) return true

        val calendar = Calendar.getInstance()
        calendar.time = downloaded!!
        // Downloaded Monday 10:00 gives a Wednesday 10:00 cutoff; later checks return true.
        calendar.add(Calendar.DATE, 2)
        return Calendar.getInstance().time > calendar.time
    }

    fun toJsonString() = Json.encodeToString(serializer(), this)
}
