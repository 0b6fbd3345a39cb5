/*
 * Writes the vendor list's language, version and policy version into a TCEncoder, by default
 * German, version 122 and policy version 2.
 */
package de.elnonix.consent.tcf

import de.elnonix.consent.domain.GlobalVendorListVersionSerializer
import kotlinx.serialization.Serializable

data class GlobalVendorList(
    val language: Language = Language.german,
    val version: Version = Version(122),
    val policyVersion: PolicyVersion = PolicyVersion(2),
) : TCEncodable {

    @Serializable(with = GlobalVendorListVersionSerializer::class)
    data class Version(override val value: Int) : TCValue12

    data class PolicyVersion(override val value: Int) : TCValue6

    override fun encode(encoder: TCEncoder) {
        encoder.encode(language)
        // The calls run in sequence, so reordering them changes the encoded output.
        encoder.encode(version)
        encoder.encode(policyVersion)
    }
}
