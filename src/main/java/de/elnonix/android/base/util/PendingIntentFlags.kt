package de.elnonix.android.base.util

/*
 * The Kotlin forms of PendingIntentFlagsKt.withImmutableFlag, the extension on the companion of
 * PendingIntentFlags (its companion stands as CompanionHolder.Companion).
 */

object PendingIntentFlags {
    fun withImmutableFlag(flags: Int): Int = PendingIntentFlagsKt.withImmutableFlag(CompanionHolder.Companion, flags)
}

fun CompanionHolder.Companion.withImmutableFlag(flags: Int): Int = PendingIntentFlagsKt.withImmutableFlag(this, flags)
