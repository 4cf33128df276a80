/*
 * Carries a spot account balance summary decoded from JSON with snake_case keys.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a missing key decodes as zero instead of failing.
 */
@Serializable
data class SpotBalance(
    @SerialName("total_usdt") val totalUsdt: Double = 0.0,
    @SerialName("available_usdt") val availableUsdt: Double = 0.0,
    @SerialName("total_value_usd") val totalValueUsd: Double = 0.0,
    @SerialName("assets_count") val assetsCount: Int = 0
)
