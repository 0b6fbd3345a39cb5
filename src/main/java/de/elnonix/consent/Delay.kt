/*
 * Pairs two integers, field and value, as an immutable value compared by content.
 */
package de.elnonix.consent

data class Delay(
    val field: Int,
    val value: Int
)
