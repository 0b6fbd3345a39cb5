/*
 * Formats a numeric string with exactly scale fraction digits in the device locale, so "3.5" gives
 * 3.50 in English. Input that does not parse yields an empty result.
 */
package de.elnonix.android.base.util

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object PriceFormatter {
    fun formatPrice(price: String, scale: Int = 2): String =
        price.toFloatOrNull()?.let { priceFloat ->

            (NumberFormat.getNumberInstance(Locale.getDefault()) as DecimalFormat).apply {
                minimumFractionDigits = scale
                maximumFractionDigits = scale
            }.format(priceFloat)
        } ?: ""
}
