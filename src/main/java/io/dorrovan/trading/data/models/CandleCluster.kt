package io.dorrovan.trading.data.models

import kotlinx.serialization.Serializable

/** One candle of a symbol's chart; [time] is its open time in epoch milliseconds. */
@Serializable
data class CandleCluster(
    val time: Long,
    val open: Double,
    val high: Double,
    val low: Double,
    val close: Double,
    val volume: Double,
)
