/*
 * Serializable spot order result whose order and execution fields map from snake_case JSON keys.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only success must be present, and the other fields fall back to null when absent.
 */
@Serializable
data class SpotOrderResponse(
    val success: Boolean,
    @SerialName("order_id") val orderId: String? = null,
    val message: String? = null,
    @SerialName("executed_qty") val executedQty: Double? = null,
    @SerialName("executed_price") val executedPrice: Double? = null
)
