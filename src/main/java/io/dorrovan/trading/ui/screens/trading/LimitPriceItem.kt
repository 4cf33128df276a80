/*
 * Builds a lazy-list item for the limit price input. It passes the current market price next to
 * the limit price and sends edits to setLimitPrice.
 */
package io.dorrovan.trading.ui.screens.trading

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal fun LimitPriceItem(
    viewModel: ManualTradingViewModel,
    uiState: State<ManualTradingUiState>
): @Composable LazyItemScope.() -> Unit = {
    LimitPriceInput(
        limitPrice = uiState.value.limitPrice,
        currentPrice = uiState.value.currentPrice,
        onLimitPriceChange = viewModel::setLimitPrice
    )
}
