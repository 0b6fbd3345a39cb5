package de.elnonix.consent.domain

import de.elnonix.consent.tcf.Vendor
import kotlinx.serialization.Serializable

/**
 * Consent item to be displayed as an item on the second dialog level.
 *
 * A [ConsentItem] is a bundled consent
 *
 * @property id unique identifier string of the tracker id used for persistent keys
 * @property title name of the tracker for user display
 */
public data class ConsentItem(
    val id: Id,
    val title: String,
    val description: String,
    val partners: Set<Vendor> = emptySet()
) {
    /**
     * Wraps the raw string in an Id and leaves partners empty.
     */
    public constructor(id: String, name: String, description: String) : this(Id(id), name, description)

    /**
     * Identifier of a tracker item for choosing at integration. Identifiers are all connected
     * to the configuration on the server to match the particular [Vendor] connected to.
     */
    @Serializable(with = ConsentItemIdSerializer::class)
    public data class Id(val value: String) {

        // These values are persisted as tracker keys and compared case-sensitively. Renaming one
        // makes stored entries no longer match, so newTrackerAdded reports a change and the
        // notification is shown again.
        public companion object {

            /**
             * Setting for firebase
             */
            public val firebase: Id = Id("Firebase")

            /**
             * Setting for adjust
             */
            public val adjust: Id = Id("Adjust")

            /**
             * Setting for Google Ad Manager
             */
            public val googleAdManager: Id = Id("GoogleAdManager")

            /**
             * Setting for SZM
             */
            public val szm: Id = Id("SZM")

            /**
             * IVW Survey
             */
            public val survey: Id = Id("IVWSurvey")

            /**
             * Settings for Taboola
             */
            public val taboola: Id = Id("Taboola")

            /**
             * Configure for non vendor dialogs like location dialog by [TrustedDialog].
             */
            public val trustedDialog: Id = Id("TrustedDialog")
        }
    }
}
