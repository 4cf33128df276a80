/*
 * Builds a lazy-list item whose order type selector shows the state's orderType and reports a new
 * choice through setOrderType.
 */
package io.dorrovan.trading.ui.screens.trading

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal fun OrderTypeItem(
    viewModel: ManualTradingViewModel,
    uiState: State<ManualTradingUiState>
): @Composable LazyItemScope.() -> Unit = {
    OrderTypeSelector(
        selected = uiState.value.orderType,
        onSelected = viewModel::setOrderType
    )
}
