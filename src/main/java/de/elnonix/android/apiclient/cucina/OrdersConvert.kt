package de.elnonix.android.apiclient.cucina

import de.elnonix.android.apiclient.OrdersQuery

/**
 * Passes the query data through unchanged
 */
internal object OrdersConvert : (OrdersQuery.Data) -> OrdersQuery.Data {
    /**
     * Returns the same instance it receives, with nothing copied or changed.
     */
    override fun invoke(data: OrdersQuery.Data) = data
}
