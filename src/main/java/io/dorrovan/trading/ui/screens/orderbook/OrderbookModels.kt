package io.dorrovan.trading.ui.screens.orderbook

/** A level with the running total from the best price and its share of the side's total. */
data class OrderBookLevel(
    val price: Double,
    val size: Double,
    val total: Double,
    val ratio: Double,
)

data class RecentTrade(
    val price: Double,
    val size: Double,
    val isBuy: Boolean,
    val time: Long,
)
