/*
 * Keeps the market hub screen's state in a StateFlow, fetching once when the ViewModel is created
 * and again on each refresh. Both entry points set their own progress flag, run the shared fetch,
 * then clear the flag. The fetch requests coins by volume and optional market stats, derives
 * trending, gainer, loser and overview data, and writes them all in one state update. Failures set
 * an error message that stays until clearError resets it.
 */
package io.dorrovan.trading.ui.screens.market

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.dorrovan.trading.data.api.DorrovanApi
import io.dorrovan.trading.util.AppLogger
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MarketHubViewModel @Inject constructor(
    private val api: DorrovanApi
) : ViewModel() {

    /**
     * Only this class writes the state; observers get the read-only view below.
     */
    private val _uiState = MutableStateFlow(MarketHubUiState())
    val uiState: StateFlow<MarketHubUiState> = _uiState.asStateFlow()

    init {
        load()
    }

    /**
     * This sets isRefreshing rather than isLoading. Because fetchData catches exceptions itself,
     * the flag is cleared after a failed fetch too.
     */
    fun refresh() {
        viewModelScope.launch {
            _uiState.update { it.copy(isRefreshing = true) }
            fetchData()
            _uiState.update { it.copy(isRefreshing = false) }
        }
    }

    private fun load() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            fetchData()
            _uiState.update { it.copy(isLoading = false) }
        }
    }

    private suspend fun fetchData() {
        try {
            val coinsResp = api.getScreenerCoins("volume", 100)
            // Market stats are optional; on failure the overview falls back to values derived from the coin list
            val marketResp = runCatching { api.getScreenerMarket() }.getOrNull()

            // An unsuccessful response leaves the previous lists unchanged and sets the error, as
            // thrown exceptions do.
            if (coinsResp.isSuccessful) {
                val allcoins = coinsResp.body() ?: emptyList()

                // Each symbol has "USDT" removed, so BTCUSDT becomes BTC. The rank is the coin's
                // 1-based position in the returned list.
                val trending = allcoins.map { coin ->
                    TrendingCoin(
                        symbol = coin.symbol.replace("USDT", ""),
                        name = coin.symbol.replace("USDT", ""),
                        price = coin.price,
                        change24h = coin.change24h,
                        volume24h = coin.volume24h,
                        rank = allcoins.indexOf(coin) + 1
                    )
                }

                // Coins with zero change fall in neither list. For changes 5, -2, 0 and 3, gainers
                // are [5, 3] and losers are [-2], and each list is capped at 10.
                val gainers = trending
                    .filter { it.change24h > 0 }
                    .sortedByDescending { it.change24h }
                    .take(10)

                val losers = trending
                    .filter { it.change24h < 0 }
                    .sortedBy { it.change24h }
                    .take(10)

                val topCoins = trending.take(20)

                val marketData = marketResp?.body()

                // Without market stats, cap, dominance and the fear/greed index become 0, while
                // volume is summed from the coins, so volumes 10 and 20 give 30.
                val overview = MarketOverview(
                    totalMarketCap = marketData?.totalMarketCap ?: 0.0,
                    totalVolume24h = marketData?.totalVolume24h ?: allcoins.sumOf { it.volume24h },
                    btcDominance = marketData?.btcDominance ?: 0.0,
                    fearGreedIndex = marketData?.fearGreed ?: 0,
                    activeCoins = allcoins.size,
                    exchangeCount = 3
                )

                // heatmapData gets the same top 20 as trending.
                _uiState.update {
                    it.copy(
                        trending = topCoins,
                        topGainers = gainers,
                        topLosers = losers,
                        overview = overview,
                        heatmapData = topCoins
                    )
                }
            } else _uiState.update { it.copy(errorMessage = "Failed to load market data") }
        } catch (e: Exception) {
            // After an exception the lists keep their previous values.
            AppLogger.error("MarketHubViewModel fetch failed: ${e.message}")
            _uiState.update { it.copy(errorMessage = "Failed to load market data") }
        }
    }

    /**
     * This clears only the message and leaves the fetched data as it is.
     */
    fun clearError() {
        _uiState.update { it.copy(errorMessage = null) }
    }
}
