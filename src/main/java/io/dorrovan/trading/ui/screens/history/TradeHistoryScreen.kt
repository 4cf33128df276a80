/*
 * Renders the trade history view model's state as two tabs, closed trades and orders, switched by
 * a pair of filter chips. The chip choice is local saveable state, while the lists, the refreshing
 * flag and the error all come from the view model's state flow. The refresh action calls the view
 * model directly. Each tab shows an empty-text row when its list is empty, and otherwise one row
 * per entry keyed by its id.
 */
package io.dorrovan.trading.ui.screens.history

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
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

@Composable
fun TradeHistoryScreen(onBackClick: () -> Unit, viewModel: TradeHistoryViewModel = hiltViewModel()) {
    val strings = LocalStrings.current
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // False means the trades tab shows first. rememberSaveable keeps the choice across
    // configuration changes and process recreation, but not when the screen leaves the back stack.
    var showOrders by rememberSaveable { mutableStateOf(false) }
    // Refresh is disabled while isRefreshing is set, so this button cannot start a second sync
    // that overlaps the first.
    ScreenScaffold(strings.tradeHistory, onBackClick, actions = {
        IconButton(onClick = viewModel::refresh, enabled = !state.isRefreshing) { Icon(Icons.Default.Refresh, strings.refresh, tint = dorrovanTextPrimary) }
    }) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            FilterChip(!showOrders, { showOrders = false }, label = { Text(strings.trades) })
            FilterChip(showOrders, { showOrders = true }, label = { Text(strings.orders) })
        }
        // The error is stored as a function of Strings, so the message is built in the current
        // language when it is drawn.
        state.error?.let { Text(it(strings), color = dorrovanRed) }
        LazyColumn {
            if (!showOrders) {
                // The empty-text item is added before the items call. With an empty list, it is
                // the only row in the tab.
                if (state.trades.isEmpty()) item { Text(strings.noTrades, color = dorrovanTextSecondary) }
                // Keying by tradeId lets rows keep their identity when Room emits a new list.
                // LazyColumn rejects a key used twice in one list.
                items(state.trades, key = { it.tradeId }) { t ->
                    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
                        Column(Modifier.weight(1f)) {
                            Text("${t.symbol} ${t.side}", color = dorrovanTextPrimary)
                            // The quantity goes through plain, then entry and exit prices with
                            // grouping and two decimals. For example, 30000 and 31250.5 become
                            // 30,000.00 → 31,250.50 in an English locale.
                            Text("${plain(t.qty)} · %,.2f → %,.2f".format(t.entryPrice, t.exitPrice), color = dorrovanTextSecondary)
                        }
                        // The + flag always prints a sign, so 12.5 shows +12.50 and -3 shows
                        // -3.00. A pnl of exactly zero is not below zero and is drawn green.
                        Text("%+,.2f".format(t.pnl), color = if (t.pnl < 0) dorrovanRed else dorrovanGreen)
                    }
                }
            } else {
                if (state.orders.isEmpty()) item { Text(strings.noOrders, color = dorrovanTextSecondary) }
                items(state.orders, key = { it.orderId }) { o ->
                    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
                        Column(Modifier.weight(1f)) {
                            Text("${o.symbol} ${o.side} ${o.orderType}", color = dorrovanTextPrimary)
                            // Shows filled over ordered quantity. " @ price" is appended only when
                            // the order has a price, so with a null price only the quantities
                            // remain. A price of 100 adds " @ 100.00".
                            Text("${plain(o.filledQty)}/${plain(o.qty)}" + (o.price?.let { " @ %,.2f".format(it) } ?: ""), color = dorrovanTextSecondary)
                        }
                        // The status string is shown exactly as stored, without translation.
                        Text(o.status, color = dorrovanTextSecondary)
                    }
                }
            }
        }
    }
}
