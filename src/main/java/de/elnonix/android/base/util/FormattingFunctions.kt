@file:JvmName("FormattingFunctionsKt")

package de.elnonix.android.base.util

import java.util.Date

// The Kotlin form of the DateExtensionsKt and StringUtilsKt helpers, as ApiMapper calls them.

fun formatDate(date: Date): String = DateExtensionsKt.formatDate(date)

fun Date.isInFuture(): Boolean? = DateExtensionsKt.isInFuture(this)

fun formatPhoneNumber(str: String): String = StringUtilsKt.formatPhoneNumber(str)
