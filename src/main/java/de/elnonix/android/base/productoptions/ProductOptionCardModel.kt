package de.elnonix.android.base.productoptions

import android.content.res.Resources
import de.elnonix.android.base.R
import de.elnonix.android.base.model.ProductOption

/**
 * What one option card (item_data_option) shows. A booked option is highlighted and shows since
 * when it is booked, or until when it runs once it is cancelled; an option that cannot be changed
 * shows its additional information instead of the price.
 */
class ProductOptionCardModel(
    resources: Resources,
    private val option: ProductOption,
    private val onSelect: (ProductOption) -> Unit
) {
    val title: String = option.marketingName
    val subtitle: String = option.additionalInfo ?: ""
    val price: String = option.price
    val isHighlighted: Boolean = option.isActive
    val isAvailable: Boolean = option.isSelectable == true
    val dateLabel: String
    val dateValue: String
    val runtimeLabel: String = resources.getString(R.string.product_option_runtime)
    val runtimeValue: String = if (option.isOneTime) {
        resources.getString(R.string.product_option_one_time)
    } else {
        val months = option.runtime ?: 0
        resources.getQuantityString(R.plurals.option_runtime_months, months, months)
    }

    init {
        when {
            option.isActive && option.endDate.isNotEmpty() -> {
                dateLabel = resources.getString(R.string.product_option_booked_until)
                dateValue = option.endDate
            }
            option.isActive -> {
                dateLabel = resources.getString(R.string.bookedOptionsText)
                dateValue = option.startDate
            }
            else -> {
                dateLabel = ""
                dateValue = ""
            }
        }
    }

    fun onClick() {
        onSelect(option)
    }
}
