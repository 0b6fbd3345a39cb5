@file:JvmName("StringUtilsKotlin")

package de.elnonix.android.base.util

import java.util.Date

/*
 * The Kotlin forms that Kotlin callers import of the functions in the Java facades StringUtilsKt
 * and DateExtensionsKt.
 */

fun String.toTelUri(): String = StringUtilsKt.toTelUri(this)

fun formatPhoneNumber(number: String): String = StringUtilsKt.formatPhoneNumber(number)

fun String.germanWeekdayName(): String = StringUtilsKt.germanWeekdayName(this)

fun String.insertColonAfterPrefix(): String = StringUtilsKt.insertColonAfterPrefix(this)

fun isMeaningfulValue(value: String?): Boolean = StringUtilsKt.isMeaningfulValue(value)

val String.isPdf: Boolean
    get() = StringUtilsKt.isPdf(this)

fun Date.isInFuture(): Boolean? = DateExtensionsKt.isInFuture(this)

fun formatDate(date: Date): String = DateExtensionsKt.formatDate(date)

fun formatDateTime(date: Date): String = DateExtensionsKt.formatDateTime(date)
