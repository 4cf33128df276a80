/*
 * Holds the market hub screen's state as one immutable value.
 */
package io.dorrovan.trading.ui.screens.market

/**
 * isLoading starts true, so the first state shows loading, and all lists default to empty.
 */
data class MarketHubUiState(
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val overview: MarketOverview? = null,
    val topGainers: List<TrendingCoin> = emptyList(),
    val topLosers: List<TrendingCoin> = emptyList(),
    val trending: List<TrendingCoin> = emptyList(),
    val heatmapData: List<TrendingCoin> = emptyList(),
    val errorMessage: String? = null
)
