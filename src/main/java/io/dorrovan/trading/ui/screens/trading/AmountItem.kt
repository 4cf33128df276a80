/*
 * Builds a lazy-list item that passes the current amount, quantity, price and balance to the
 * amount form and sends edits back to the view model. State is read inside the lambda, so each
 * recomposition shows fresh values.
 */
package io.dorrovan.trading.ui.screens.trading

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal fun AmountItem(
    viewModel: ManualTradingViewModel,
    uiState: State<ManualTradingUiState>
): @Composable LazyItemScope.() -> Unit = {
    AmountInputSection(
        amountUsdt = uiState.value.amountUsdt,
        qty = uiState.value.qty,
        currentPrice = uiState.value.currentPrice,
        availableBalance = uiState.value.availableBalance,
        onAmountChange = viewModel::setAmountUsdt,
        onQtyChange = viewModel::setQty
    )
}
