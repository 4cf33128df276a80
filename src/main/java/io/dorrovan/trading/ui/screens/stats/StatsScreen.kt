package io.dorrovan.trading.ui.screens.stats

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.dorrovan.trading.ui.components.ScreenScaffold
import io.dorrovan.trading.ui.theme.dorrovanRed
import io.dorrovan.trading.ui.theme.dorrovanTextPrimary
import io.dorrovan.trading.ui.theme.dorrovanTextSecondary
import io.dorrovan.trading.util.LocalStrings
import io.dorrovan.trading.util.Platforms

@Composable
fun StatsScreen(onBack: () -> Unit, viewModel: StatsViewModel = hiltViewModel()) {
    val strings = LocalStrings.current
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    ScreenScaffold(strings.statistics, onBack, actions = {
        IconButton(onClick = viewModel::refresh) { Icon(Icons.Default.Refresh, strings.refresh, tint = dorrovanTextPrimary) }
    }) {
        Text("${Platforms.displayName(state.exchange)} · ${state.accountType}", color = dorrovanTextSecondary)
        state.error?.let { Text(it(strings), color = dorrovanRed) }
        if (state.isLoading) Text(strings.loading, color = dorrovanTextSecondary)
        state.stats?.let { s ->
            listOf(
                strings.totalTrades to "${s.totalTrades}",
                strings.winningTrades to "${s.winningTrades}",
                strings.losingTrades to "${s.losingTrades}",
                strings.winRate to "%.1f%%".format(s.winRate),
                strings.totalPnl to "%+,.2f".format(s.totalPnl),
                strings.averagePnl to "%+,.2f".format(s.avgPnl),
                strings.bestTrade to "%+,.2f".format(s.bestTrade),
                strings.worstTrade to "%+,.2f".format(s.worstTrade),
            ).forEach { (label, value) -> Text("$label: $value", color = dorrovanTextPrimary) }
        }
    }
}
