/*
 * Writes a Vendor.Id as the bare integer held in its value, and rebuilds it by passing the decoded
 * integer to the Vendor.Id constructor. The descriptor declares a primitive INT, so formats treat
 * the field as a plain number.
 */
package de.elnonix.consent.domain

import de.elnonix.consent.tcf.Vendor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object VendorIdSerializer : KSerializer<Vendor.Id> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "de.elnonix.consent.domain.VendorIdSerializer",
        PrimitiveKind.INT
    )

    override fun deserialize(decoder: Decoder): Vendor.Id = Vendor.Id(decoder.decodeInt())

    override fun serialize(encoder: Encoder, value: Vendor.Id) {
        encoder.encodeInt(value.value)
    }
}
