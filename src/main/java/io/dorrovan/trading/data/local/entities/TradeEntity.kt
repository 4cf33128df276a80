package io.dorrovan.trading.data.local.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A closed trade from the server's history, kept for the history screen. */
@Entity(tableName = "trades")
data class TradeEntity(
    @PrimaryKey val tradeId: String,
    val userId: Long,
    val symbol: String,
    val side: String,
    val entryPrice: Double,
    val exitPrice: Double,
    val qty: Double,
    val pnl: Double,
    val exchange: String,
    val accountType: String,
    val closedAt: Long,
)
