/*
 * Serializable order book for a symbol; absent bids and asks decode as empty lists, absent
 * timestamp as null.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.Serializable

@Serializable
data class OrderbookData(
    val symbol: String,
    val bids: List<OrderbookLevel> = emptyList(),
    val asks: List<OrderbookLevel> = emptyList(),
    val timestamp: String? = null
)
