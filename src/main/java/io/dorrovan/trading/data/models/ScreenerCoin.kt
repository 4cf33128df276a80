package io.dorrovan.trading.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One coin of the screener, as listed by volume. */
@Serializable
data class ScreenerCoin(
    val symbol: String,
    val price: Double,
    @SerialName("change_24h") val change24h: Double = 0.0,
    @SerialName("volume_24h") val volume24h: Double = 0.0,
)

/** Market-wide figures; each may be missing. */
@Serializable
data class ScreenerMarketResponse(
    @SerialName("total_market_cap") val totalMarketCap: Double? = null,
    @SerialName("total_volume_24h") val totalVolume24h: Double? = null,
    @SerialName("btc_dominance") val btcDominance: Double? = null,
    @SerialName("fear_greed") val fearGreed: Int? = null,
)
