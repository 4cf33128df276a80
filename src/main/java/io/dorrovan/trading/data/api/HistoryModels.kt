/*
 * Holds the serialized shapes of the trade-history, order-history and statistics replies, with the
 * JSON snake_case keys mapped to Kotlin names through @SerialName.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A closed trade; [closedAt] in epoch milliseconds. */
@Serializable
data class TradeHistoryItem(
    val id: String,
    val symbol: String,
    val side: String,
    @SerialName("entry_price") val entryPrice: Double,
    @SerialName("exit_price") val exitPrice: Double,
    val qty: Double,
    val pnl: Double,
    @SerialName("closed_at") val closedAt: Long,
)

/**
 * An order from the order history. price decodes as null when the server omits it, and filledQty
 * defaults to 0.0, so a reply for an unfilled order still decodes; createdAt has no default and
 * must be present.
 */
@Serializable
data class OrderHistoryItem(
    @SerialName("order_id") val orderId: String,
    val symbol: String,
    val side: String,
    @SerialName("order_type") val orderType: String,
    val price: Double? = null,
    val qty: Double,
    @SerialName("filled_qty") val filledQty: Double = 0.0,
    val status: String,
    @SerialName("created_at") val createdAt: Long,
)

/** Trading statistics of one exchange and account type, from its closed trades. */
@Serializable
data class TradingStats(
    @SerialName("total_trades") val totalTrades: Int = 0,
    @SerialName("winning_trades") val winningTrades: Int = 0,
    @SerialName("losing_trades") val losingTrades: Int = 0,
    @SerialName("win_rate") val winRate: Double = 0.0,
    @SerialName("total_pnl") val totalPnl: Double = 0.0,
    @SerialName("avg_pnl") val avgPnl: Double = 0.0,
    @SerialName("best_trade") val bestTrade: Double = 0.0,
    @SerialName("worst_trade") val worstTrade: Double = 0.0,
)
