package io.dorrovan.trading.ui.screens.portfolio

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.dorrovan.trading.ui.components.ScreenScaffold
import io.dorrovan.trading.ui.theme.dorrovanPrimary
import io.dorrovan.trading.util.LocalStrings

/** Open positions with side and exchange filters, pull to refresh, close one or all. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PositionsScreen(onBackClick: () -> Unit, viewModel: PositionsViewModel = hiltViewModel()) {
    val strings = LocalStrings.current
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val selectedFilter = rememberSaveable { mutableStateOf(FILTER_ALL) }
    val selectedExchange = rememberSaveable { mutableStateOf(FILTER_ALL) }
    val positions = uiState.value.positions

    ScreenScaffold(strings.positions, onBackClick, actions = {
        TextButton(onClick = viewModel::closeAll, enabled = positions.isNotEmpty()) { Text(strings.closeAll) }
    }) {
        uiState.value.message?.let { Text(it(strings), color = dorrovanPrimary) }
        PullToRefreshBox(isRefreshing = uiState.value.isRefreshing, onRefresh = viewModel::refresh) {
            PositionsPullToRefreshContent(
                positions, PaddingValues(), filterPositions(positions, selectedFilter.value, selectedExchange.value),
                viewModel, uiState, selectedFilter, selectedExchange,
            ).invoke(this)
        }
    }
}
