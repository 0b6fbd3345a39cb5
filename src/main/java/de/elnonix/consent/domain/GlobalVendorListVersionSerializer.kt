/*
 * Encodes a GlobalVendorList.Version as its plain integer and decodes it back, so a stored version
 * is one number rather than an object with a value field.
 */
package de.elnonix.consent.domain

import de.elnonix.consent.tcf.GlobalVendorList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object GlobalVendorListVersionSerializer : KSerializer<GlobalVendorList.Version> {
    /**
     * The INT kind tells formats to read and write the version as a single integer primitive.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "de.elnonix.consent.domain.GlobalVendorListVersionSerializer",
        PrimitiveKind.INT
    )

    override fun deserialize(decoder: Decoder): GlobalVendorList.Version = GlobalVendorList.Version(decoder.decodeInt())

    override fun serialize(encoder: Encoder, value: GlobalVendorList.Version) {
        encoder.encodeInt(value.value)
    }
}
