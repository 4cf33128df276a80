/*
 * Plain value holders for the market hub: one coin's price, change, volume and rank, and the
 * market-wide totals.
 */
package io.dorrovan.trading.ui.screens.market

data class TrendingCoin(
    val symbol: String,
    val name: String,
    val price: Double,
    val change24h: Double,
    val volume24h: Double,
    val rank: Int,
)

data class MarketOverview(
    val totalMarketCap: Double,
    val totalVolume24h: Double,
    val btcDominance: Double,
    val fearGreedIndex: Int,
    val activeCoins: Int,
    val exchangeCount: Int,
)
