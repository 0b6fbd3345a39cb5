/*
 * Maps a Purpose to and from the plain integer in its value field, so serialized data holds that
 * number. Decoding searches the enum's constants for a matching number.
 */
package de.elnonix.consent.domain

import de.elnonix.consent.tcf.Purpose
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PurposeSerializer : KSerializer<Purpose> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "de.elnonix.consent.domain.PurposeSerializer",
        PrimitiveKind.INT
    )

    override fun deserialize(decoder: Decoder): Purpose {
        val value = decoder.decodeInt()
        // Throws NoSuchElementException when no constant carries the decoded number.
        return Purpose.values().first { it.value == value }
    }

    override fun serialize(encoder: Encoder, value: Purpose) {
        encoder.encodeInt(value.value)
    }
}
