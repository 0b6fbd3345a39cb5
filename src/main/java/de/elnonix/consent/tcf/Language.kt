package de.elnonix.consent.tcf

data class Language(
    val value: String
) : TCEncodable {

    override fun encode(encoder: TCEncoder) {
        // Each letter is written as its alphabet index in 6 bits
        for (char in value) {
            encoder.encode(
                value = characters.indexOf(char),
                bitCount = 6,
            )
        }
    }

    companion object {

        private val characters = "abcdefghijklmnopqrstuvwxyz".toCharArray()

        val german = Language(value = "de")
    }
}
