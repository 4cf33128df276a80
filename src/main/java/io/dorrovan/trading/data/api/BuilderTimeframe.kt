package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Timeframe id and its maximum lookback in days. */
@Serializable
data class BuilderTimeframe(
    val id: String,
    @SerialName("max_days") val maxDays: Int = 0,
)
