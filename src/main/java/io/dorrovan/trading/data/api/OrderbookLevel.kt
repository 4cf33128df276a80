/*
 * Serializable order book level: a price and its size, both required when decoding.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.Serializable

@Serializable
data class OrderbookLevel(
    val price: Double,
    val size: Double
)
