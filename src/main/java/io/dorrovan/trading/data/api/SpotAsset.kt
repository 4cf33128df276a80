/*
 * Holds one spot asset decoded from JSON by kotlinx.serialization, mapping snake_case keys to
 * camelCase properties.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent amount keys decode as 0.0, while absent price and pnl keys decode as null.
 */
@Serializable
data class SpotAsset(
    val symbol: String,
    val coin: String,
    val free: Double = 0.0,
    val locked: Double = 0.0,
    val total: Double = 0.0,
    @SerialName("usd_value") val usdValue: Double = 0.0,
    @SerialName("avg_entry_price") val avgEntryPrice: Double? = null,
    @SerialName("current_price") val currentPrice: Double? = null,
    val pnl: Double? = null,
    @SerialName("pnl_percent") val pnlPercent: Double? = null
)
