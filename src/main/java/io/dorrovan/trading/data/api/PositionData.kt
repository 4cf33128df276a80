package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An open position; [side] is the side that opened it, "buy" (long) or "sell" (short). */
@Serializable
data class PositionData(
    val symbol: String,
    val side: String,
    val size: Double,
    @SerialName("entry_price") val entryPrice: Double,
    @SerialName("mark_price") val markPrice: Double,
    @SerialName("unrealized_pnl") val unrealizedPnl: Double = 0.0,
    val leverage: Int = 1,
    val exchange: String,
    @SerialName("account_type") val accountType: String,
    @SerialName("take_profit") val takeProfit: Double? = null,
    @SerialName("stop_loss") val stopLoss: Double? = null,
)
