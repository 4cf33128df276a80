/*
 * Decodes an order-placement reply. Only success is required; order_id, executed_qty and
 * executed_price map from snake_case keys, and any absent field decodes as null.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlaceOrderResponse(
    val success: Boolean,
    @SerialName("order_id") val orderId: String? = null,
    val message: String? = null,
    @SerialName("executed_qty") val executedQty: Double? = null,
    @SerialName("executed_price") val executedPrice: Double? = null,
)
