/*
 * Carries one trade's price, size and side; the timestamp may be absent.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.Serializable

@Serializable
data class RecentTradeData(
    val price: Double,
    val size: Double,
    val side: String,
    val timestamp: String? = null,
)
