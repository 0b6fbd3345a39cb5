/*
 * Encodes a ConsentItem.Id as its bare string value and decodes it back, so stored consent data
 * holds the id as one string rather than a nested object; serialize and deserialize are exact
 * inverses.
 */
package de.elnonix.consent.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ConsentItemIdSerializer : KSerializer<ConsentItem.Id> {
    /**
     * The STRING kind tells each format to expect a single primitive string here.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "de.elnonix.consent.domain.ConsentVendorIdSerializer",
        PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): ConsentItem.Id = ConsentItem.Id(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: ConsentItem.Id) {
        encoder.encodeString(value.value)
    }
}
