/*
 * Lets kotlinx.serialization store GlobalVendorList.PolicyVersion as a bare integer instead of a
 * wrapped object. The descriptor declares an INT primitive, so formats treat the value as a plain
 * number.
 */
package de.elnonix.consent.domain

import de.elnonix.consent.tcf.GlobalVendorList as VendorListInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object VendorListPolicyVersionSerializer : KSerializer<VendorListInfo.PolicyVersion> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "de.elnonix.consent.domain.GlobalVendorListVersionSerializer",
        PrimitiveKind.INT
    )

    /**
     * This serializer applies no range check; any integer the decoder reads is passed straight to
     * the PolicyVersion constructor.
     */
    override fun deserialize(decoder: Decoder): VendorListInfo.PolicyVersion =
        VendorListInfo.PolicyVersion(decoder.decodeInt())

    override fun serialize(encoder: Encoder, value: VendorListInfo.PolicyVersion) {
        encoder.encodeInt(value.value)
    }
}
