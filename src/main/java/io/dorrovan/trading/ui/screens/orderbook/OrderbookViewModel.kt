/*
 * Polls one symbol's order book and recent trades every three seconds and publishes both as a
 * single immutable UiState through a read-only StateFlow. Polling starts only when loadSymbol is
 * called, and each call cancels the previous loop so just one loop runs. refresh adds a one-off
 * fetch for the stored symbol alongside that loop. Each fetch turns raw levels into cumulative
 * depth with a 0..1 bar ratio, derives prices and spread, and merges trades separately, so either
 * response can update the state without the other.
 */
package io.dorrovan.trading.ui.screens.orderbook

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.dorrovan.trading.data.api.DorrovanApi
import io.dorrovan.trading.util.AppLogger
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class OrderbookViewModel @Inject constructor(
    private val api: DorrovanApi
) : ViewModel() {

    /**
     * isLoading starts true and turns false only after a successful order book or a thrown
     * exception.
     */
    data class UiState(
        val isLoading: Boolean = true,
        val symbol: String = "BTCUSDT",
        val asks: List<OrderBookLevel> = emptyList(),
        val bids: List<OrderBookLevel> = emptyList(),
        val recentTrades: List<RecentTrade> = emptyList(),
        val lastPrice: Double = 0.0,
        val markPrice: Double = 0.0,
        val spread: Double = 0.0,
        val errorMessage: String? = null
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private var pollingJob: Job? = null

    fun loadSymbol(symbol: String) {
        _uiState.update { it.copy(symbol = symbol) }
        // Without this cancel an older loop would keep writing the previous symbol's book into the
        // shared state.
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch {
            while (true) {
                fetchOrderbook(symbol)
                // The wait starts after the fetch finishes, so each cycle takes three seconds plus
                // the request time.
                delay(3000)
            }
        }
    }

    /**
     * This neither cancels nor restarts the polling loop, so its fetch can overlap one from the
     * loop.
     */
    fun refresh() {
        viewModelScope.launch {
            fetchOrderbook(_uiState.value.symbol)
        }
    }

    private suspend fun fetchOrderbook(symbol: String) {
        try {
            val orderbookResponse = api.getOrderbook(symbol, 20)
            // The two requests run one after the other, so an exception from the first skips the
            // second entirely.
            val tradesResponse = api.getRecentTrades(symbol, 20)
            // A non-success status keeps the previous levels and isLoading; only exceptions set
            // errorMessage, and a successful order book clears it.
            if (orderbookResponse.isSuccessful) {
                val body = orderbookResponse.body()
                val rawAsks = body?.asks ?: emptyList()
                val rawBids = body?.bids ?: emptyList()

                // Build cumulative ask levels with ratio for bar width
                val totalAsk = rawAsks.sumOf { it.size }
                var askCumulative = 0.0
                // Sizes 1, 2, 1 give totals 1, 3, 4 and ratios 0.25, 0.75, 1.0. An empty side maps
                // to nothing, so the division never runs.
                val asks = rawAsks.map { entry ->
                    askCumulative += entry.size
                    OrderBookLevel(
                        price = entry.price,
                        size = entry.size,
                        total = askCumulative,
                        ratio = (askCumulative / totalAsk).coerceIn(0.0, 1.0)
                    )
                }

                // Build cumulative bid levels with ratio for bar width
                val totalBid = rawBids.sumOf { it.size }
                var bidCumulative = 0.0
                val bids = rawBids.map { entry ->
                    bidCumulative += entry.size
                    OrderBookLevel(
                        price = entry.price,
                        size = entry.size,
                        total = bidCumulative,
                        ratio = (bidCumulative / totalBid).coerceIn(0.0, 1.0)
                    )
                }

                // Mark price = lowest ask, last price = highest bid (lowest ask if no bids), spread = lowestAsk - highestBid
                val lowestAsk = asks.minOfOrNull { it.price } ?: 0.0
                val highestBid = bids.maxOfOrNull { it.price } ?: 0.0
                // Asks at 101 and 102 with bids at 100 and 99 give lastPrice 100, markPrice 101
                // and spread 1. With no bids, lastPrice falls back to the lowest ask and spread is
                // 0.
                val lastPrice = if (highestBid > 0) highestBid else lowestAsk
                val spread = if (lowestAsk > 0 && highestBid > 0) lowestAsk - highestBid else 0.0

                _uiState.update {
                    it.copy(
                        isLoading = false,
                        asks = asks,
                        bids = bids,
                        lastPrice = lastPrice,
                        markPrice = lowestAsk,
                        spread = spread,
                        errorMessage = null
                    )
                }
            }
            if (tradesResponse.isSuccessful) {
                // Every trade in a batch gets the same fetch-time timestamp, and any side other
                // than "buy" is shown as a sell.
                val recentTrades = tradesResponse.body()?.map { trade ->
                    RecentTrade(
                        price = trade.price,
                        size = trade.size,
                        isBuy = trade.side.equals("buy", ignoreCase = true),
                        time = System.currentTimeMillis()
                    )
                } ?: emptyList()
                _uiState.update { it.copy(recentTrades = recentTrades) }
            }
        } catch (e: Exception) {
            AppLogger.error("Orderbook fetch error: ${e.message}")
            // Previous levels and trades stay visible, and errorMessage takes the exception's
            // message, which can be null.
            _uiState.update { it.copy(isLoading = false, errorMessage = e.message) }
        }
    }

    override fun onCleared() {
        pollingJob?.cancel()
        super.onCleared()
    }
}
