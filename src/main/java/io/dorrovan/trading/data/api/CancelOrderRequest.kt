/*
 * Request body naming the order to cancel by id and symbol; the Kotlin properties map to
 * snake_case JSON keys where they differ.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CancelOrderRequest(
    @SerialName("order_id") val orderId: String,
    val symbol: String,
    @SerialName("account_type") val accountType: String? = null,
    val exchange: String? = null
)
