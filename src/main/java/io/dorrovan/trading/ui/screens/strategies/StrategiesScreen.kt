package io.dorrovan.trading.ui.screens.strategies

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.dorrovan.trading.ui.components.ScreenScaffold
import io.dorrovan.trading.ui.theme.dorrovanRed
import io.dorrovan.trading.ui.theme.dorrovanTextPrimary
import io.dorrovan.trading.ui.theme.dorrovanTextSecondary
import io.dorrovan.trading.util.LocalStrings

/** The strategies this user may see, each switched on or off on both sides; a tap opens its settings. */
@Composable
fun StrategiesScreen(onBack: () -> Unit, onStrategySelect: (String) -> Unit, viewModel: StrategiesViewModel = hiltViewModel()) {
    val strings = LocalStrings.current
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    ScreenScaffold(strings.strategies, onBack, actions = {
        IconButton(onClick = viewModel::refresh, enabled = !state.isRefreshing) { Icon(Icons.Default.Refresh, strings.refresh, tint = dorrovanTextPrimary) }
    }) {
        state.errorMessage?.let {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(strings.it(), color = dorrovanRed, modifier = Modifier.weight(1f))
                TextButton(onClick = viewModel::clearError) { Text(strings.dismiss) }
            }
        }
        if (state.isLoading) Text(strings.loading, color = dorrovanTextSecondary)
        LazyColumn {
            items(state.visibleStrategies, key = { it.id }) { strategy ->
                Row(Modifier.fillMaxWidth().clickable { onStrategySelect(strategy.id) }.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(strategy.name, color = dorrovanTextPrimary)
                        Text(
                            "${strings.long} ${if (strategy.longEnabled) strings.on else strings.off} · ${strings.short} ${if (strategy.shortEnabled) strings.on else strings.off}",
                            color = dorrovanTextSecondary,
                        )
                    }
                    if (state.pendingToggle == strategy.id) CircularProgressIndicator(Modifier.size(24.dp))
                    else Switch(strategy.enabled, { viewModel.toggleStrategy(strategy.id, it) }, enabled = state.pendingToggle == null)
                }
            }
        }
    }
}
