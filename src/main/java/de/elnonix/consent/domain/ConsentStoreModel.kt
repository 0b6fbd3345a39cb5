/*
 * Holds the stored per-item consent entries and their update dates, and converts them to and from
 * JSON with kotlinx.serialization; the entries list is serialized under the key "trackers".
 */
package de.elnonix.consent.domain

import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class ConsentStoreModel (
        @Serializable(with = DateSerializer::class)
        val lastUpdate: Date? = null,
        @Serializable(with = DateSerializer::class)
        val updateAfter: Date = Date(0),
        @SerialName("trackers")
        val entries: List<ConsentStoreEntry> = listOf<ConsentStoreEntry>()
        ) {

    /**
     * Only the first entry with a matching id counts; a missing entry or an entry with enabled
     * false both give false.
     */
    fun isEnabled(itemId: ConsentItem.Id): Boolean = entries.firstOrNull { it.itemId == itemId }?.enabled == true

    companion object {
        /**
         * Any decode failure, such as malformed JSON, falls back to a default model with no
         * entries, so isEnabled then returns false for every id.
         */
        fun parse(data: String): ConsentStoreModel = try {
            Json.decodeFromString(serializer(), data)
        } catch (e: Exception) {
            ConsentStoreModel()
        }

        fun stringify(item: ConsentStoreModel): String = Json.encodeToString(serializer(), item)
    }
}
