/*
 * Builds a lazy-list item that shows the current leverage. Edits go to setLeverage, and the
 * separate apply action goes to applyLeverage.
 */
package io.dorrovan.trading.ui.screens.trading

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal fun LeverageItem(
    viewModel: ManualTradingViewModel,
    uiState: State<ManualTradingUiState>
): @Composable LazyItemScope.() -> Unit = {
    LeverageSection(
        leverage = uiState.value.leverage,
        onLeverageChange = viewModel::setLeverage,
        onApplyLeverage = viewModel::applyLeverage
    )
}
