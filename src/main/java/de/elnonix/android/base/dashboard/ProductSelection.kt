package de.elnonix.android.base.dashboard

import de.elnonix.android.base.model.CustomerInfo
import de.elnonix.android.base.model.ProductInfo

/**
 * The selected product together with the customer it belongs to.
 */
data class ProductSelection(val product: ProductInfo, val customerInfo: CustomerInfo)
