/*
 * Immutable state snapshot that defaults to loading, with zero totals, no assets and no error.
 */
package io.dorrovan.trading.ui.screens.wallet

data class WalletUiState(
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val totalEquity: Double = 0.0,
    val totalPnLToday: Double = 0.0,
    val totalPnL24h: Double = 0.0,
    val assets: List<WalletAsset> = emptyList(),
    val errorMessage: String? = null,
)
