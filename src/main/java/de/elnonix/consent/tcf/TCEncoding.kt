package de.elnonix.consent.tcf

/** The bits this part writes, as "1, 0, ..." (see [TCEncoderKt.toBinaryString]). */
fun TCEncodable.toBinaryString(): String = TCEncoderKt.toBinaryString(this)

/** The web-safe base64 TC string of the bits this part writes (see [TCEncoderKt.toTCString]). */
fun TCEncodable.toTCString(): String = TCEncoderKt.toTCString(this)
