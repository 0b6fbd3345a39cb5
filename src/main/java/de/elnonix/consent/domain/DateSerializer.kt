/*
 * Writes a Date as text with date, time to the millisecond and a numeric zone offset, and parses
 * that text back into a Date. Both directions share one SimpleDateFormat with a US locale.
 */
package de.elnonix.consent.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateSerializer : KSerializer<Date> {

    private val df: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "de.elnonix.consent.domain.DateSerializer",
        PrimitiveKind.STRING
    )

    /**
     * Text that does not fit the pattern makes parse throw a ParseException, which reaches the
     * caller.
     */
    override fun deserialize(decoder: Decoder): Date =
        // The UTC designator "Z" is replaced by "GMT" so the zone part of the pattern can parse it
        df.parse(decoder.decodeString().replace("Z", "GMT"))!!

    override fun serialize(encoder: Encoder, value: Date) {
        // Formatting uses the formatter's default time zone and writes an offset such as +0100,
        // never a trailing Z.
        encoder.encodeString(df.format(value))
    }
}
