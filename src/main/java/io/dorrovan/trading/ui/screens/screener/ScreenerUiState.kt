/*
 * Immutable screener state, replaced by copy on each change; isLoading defaults true before the
 * first fetch.
 */
package io.dorrovan.trading.ui.screens.screener

import io.dorrovan.trading.data.models.ScreenerCoin

data class ScreenerUiState(
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val coins: List<ScreenerCoin> = emptyList(),
    val errorMessage: String? = null,
)
