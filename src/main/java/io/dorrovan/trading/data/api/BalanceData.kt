package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Data Models for Trading

@Serializable
data class BalanceData(
    @SerialName("total_equity") val totalEquity: Double? = 0.0,
    @SerialName("available_balance") val availableBalance: Double? = 0.0,
    @SerialName("used_margin") val usedMargin: Double? = 0.0,
    @SerialName("unrealized_pnl") val unrealizedPnl: Double? = 0.0,
    @SerialName("today_pnl") val todayPnl: Double? = 0.0,
    @SerialName("week_pnl") val weekPnl: Double? = 0.0,
    @SerialName("pnl_24h") val pnl24h: Double? = 0.0,
    val currency: String? = "USDT"
)
