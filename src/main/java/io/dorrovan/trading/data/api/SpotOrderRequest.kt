/*
 * Serializable spot order payload whose amount and order-type fields map to snake_case JSON keys.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both amounts default to null, and orderType defaults to "market".
 */
@Serializable
data class SpotOrderRequest(
    val symbol: String,
    val side: String,
    @SerialName("amount_usdt") val amountUsdt: Double? = null,
    @SerialName("amount_coin") val amountCoin: Double? = null,
    @SerialName("order_type") val orderType: String = "market"
)
