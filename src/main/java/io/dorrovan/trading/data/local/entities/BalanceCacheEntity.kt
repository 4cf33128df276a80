package io.dorrovan.trading.data.local.entities

/**
 * Local cache for balance data
 */
data class BalanceCacheEntity(
    val userId: Long,
    val exchange: String,
    val accountType: String,
    val equity: Double,
    val availableBalance: Double,
    val walletBalance: Double,
    val unrealizedPnl: Double,
    val marginUsed: Double,
    val todayPnl: Double?,
    val weekPnl: Double?,
    val updatedAt: Long = System.currentTimeMillis()
)
