/*
 * Encodes GlobalVendorList.Version as its plain integer value and decodes a plain integer back
 * into a Version. It declares an INT primitive descriptor so formats treat the value as a number
 * rather than an object.
 */
package de.elnonix.consent.domain

import de.elnonix.consent.tcf.GlobalVendorList as VendorListInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object VendorListVersionSerializer : KSerializer<VendorListInfo.Version> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "de.elnonix.consent.domain.GlobalVendorListVersionSerializer",
        PrimitiveKind.INT
    )

    override fun deserialize(decoder: Decoder): VendorListInfo.Version =
        VendorListInfo.Version(decoder.decodeInt())

    /**
     * Writes just the int held in value; for example, a Version wrapping 3 is encoded as 3.
     */
    override fun serialize(encoder: Encoder, value: VendorListInfo.Version) {
        encoder.encodeInt(value.value)
    }
}
