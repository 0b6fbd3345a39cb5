package de.elnonix.android.base.productoptions

import de.elnonix.android.base.model.ProductOption
import de.elnonix.android.base.model.ProviderOption

/**
 * The rows of the options list: the header with the phone number, the bookable options of the
 * cart and the network provider's own options, which are booked on the provider's page.
 */
enum class ItemType {
    HEADER,
    PRODUCT_OPTION,
    PROVIDER_OPTION
}

data class ProductOptionsItem(
    val type: ItemType,
    val headerPhoneNumber: String = "",
    val productOption: ProductOption? = null,
    val providerOption: ProviderOption? = null
)
