/*
 * Draws the wallet from WalletViewModel's state, collected with collectAsStateWithLifecycle so
 * collection stops while the screen is below the started state. From the top, it shows an error
 * with a dismiss button, a loading note, equity, the two PnL totals, then one row per asset.
 * Refresh and dismiss call the view model directly; nothing else writes.
 */
package io.dorrovan.trading.ui.screens.wallet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.dorrovan.trading.ui.components.ScreenScaffold
import io.dorrovan.trading.ui.screens.trading.plain
import io.dorrovan.trading.ui.theme.dorrovanGreen
import io.dorrovan.trading.ui.theme.dorrovanRed
import io.dorrovan.trading.ui.theme.dorrovanTextPrimary
import io.dorrovan.trading.ui.theme.dorrovanTextSecondary
import io.dorrovan.trading.util.LocalStrings

/** Equity (live from the websocket), PnL today and over 24h, and the spot assets. */
@Composable
fun WalletScreen(onBackClick: () -> Unit, viewModel: WalletViewModel = hiltViewModel()) {
    val strings = LocalStrings.current
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    ScreenScaffold(strings.wallet, onBackClick, actions = {
        IconButton(onClick = viewModel::refresh, enabled = !state.isRefreshing) { Icon(Icons.Default.Refresh, strings.refresh, tint = dorrovanTextPrimary) }
    }) {
        state.errorMessage?.let {
            Text(it, color = dorrovanRed)
            TextButton(onClick = viewModel::clearError) { Text(strings.dismiss) }
        }
        if (state.isLoading) Text(strings.loading, color = dorrovanTextSecondary)
        Text("${strings.equity}: %,.2f USDT".format(state.totalEquity), style = MaterialTheme.typography.titleLarge, color = dorrovanTextPrimary)
        // %+ shows the sign on gains too, e.g. 12.5 as +12.50. Zero counts as a gain and is drawn
        // green.
        Text("${strings.todayPnl}: %+,.2f".format(state.totalPnLToday), color = if (state.totalPnLToday < 0) dorrovanRed else dorrovanGreen)
        Text("${strings.pnl24h}: %+,.2f".format(state.totalPnL24h), color = if (state.totalPnL24h < 0) dorrovanRed else dorrovanGreen)
        Text(strings.assets, style = MaterialTheme.typography.titleMedium, color = dorrovanTextPrimary, modifier = Modifier.padding(top = 12.dp))
        // Waits for loading to end so a first load does not show the empty text.
        if (state.assets.isEmpty() && !state.isLoading) Text(strings.noAssets, color = dorrovanTextSecondary)
        LazyColumn {
            // LazyColumn keys must be unique, so each coin may appear only once in assets.
            items(state.assets, key = { it.coin }) { asset ->
                Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                    Column(Modifier.weight(1f)) {
                        Text(asset.coin, color = dorrovanTextPrimary)
                        // plain keeps small balances to eight decimals without trailing zeros.
                        Text("${strings.free} ${plain(asset.free)} · ${strings.locked} ${plain(asset.locked)}", color = dorrovanTextSecondary)
                    }
                    Column {
                        Text("%,.2f USD".format(asset.usdValue), color = dorrovanTextPrimary)
                        Text("%+.2f%%".format(asset.pnlPercent), color = if (asset.pnlPercent < 0) dorrovanRed else dorrovanGreen)
                    }
                }
            }
        }
    }
}
