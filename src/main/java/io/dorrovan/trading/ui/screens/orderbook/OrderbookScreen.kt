/*
 * Draws the order book view model's state as one lazy list. Asks come first in reverse of their
 * stored order, then a line with last price and spread, then the bids, then the recent trades. A
 * launched effect asks the view model to load the state's symbol once when the screen enters
 * composition, and the refresh button requests a new fetch. DepthRow draws each level's price,
 * size and running total over a tinted bar whose width is the level's ratio.
 */
package io.dorrovan.trading.ui.screens.orderbook

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.dorrovan.trading.ui.components.ScreenScaffold
import io.dorrovan.trading.ui.screens.screener.price
import io.dorrovan.trading.ui.theme.dorrovanGreen
import io.dorrovan.trading.ui.theme.dorrovanPrimary
import io.dorrovan.trading.ui.theme.dorrovanRed
import io.dorrovan.trading.ui.theme.dorrovanTextPrimary
import io.dorrovan.trading.ui.theme.dorrovanTextSecondary
import io.dorrovan.trading.util.LocalStrings

/** Asks above bids, each with a bar for its cumulative depth, the spread, and the recent trades. */
@Composable
fun OrderbookScreen(onBack: () -> Unit, viewModel: OrderbookViewModel = hiltViewModel()) {
    val strings = LocalStrings.current
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Polls while this screen's entry lives; the view model stops the loop when it is cleared.
    LaunchedEffect(Unit) { viewModel.loadSymbol(state.symbol) }

    // The title carries the current symbol, so it changes whenever the state's symbol does.
    ScreenScaffold("${strings.orderBook} · ${state.symbol}", onBack, actions = {
        IconButton(onClick = viewModel::refresh) { Icon(Icons.Default.Refresh, strings.refresh, tint = dorrovanTextPrimary) }
    }) {
        state.errorMessage?.let { Text(it, color = dorrovanRed) }
        LazyColumn {
            // asReversed gives a reversed view, not a copy, so the ask stored first ends up next
            // to the spread line. The a and b key prefixes stop a price that appears on both sides
            // from clashing.
            items(state.asks.asReversed(), key = { "a${it.price}" }) { DepthRow(it, dorrovanRed) }
            item {
                Text(
                    "${strings.lastPrice} ${price(state.lastPrice)} · ${strings.spread} ${price(state.spread)}",
                    color = dorrovanPrimary, modifier = Modifier.padding(vertical = 8.dp),
                )
            }
            // Bids keep their stored order, so the first bid sits just under the spread line.
            items(state.bids, key = { "b${it.price}" }) { DepthRow(it, dorrovanGreen) }
            item { Text(strings.recentTrades, style = MaterialTheme.typography.titleMedium, color = dorrovanTextPrimary, modifier = Modifier.padding(top = 12.dp)) }
            // Recent trades have no key, so their rows are tracked by position.
            items(state.recentTrades) { trade ->
                Row(Modifier.fillMaxWidth()) {
                    Text(price(trade.price), color = if (trade.isBuy) dorrovanGreen else dorrovanRed, modifier = Modifier.weight(1f))
                    // Sizes always print with four decimals, so 0.25 shows 0.2500.
                    Text("%.4f".format(trade.size), color = dorrovanTextSecondary)
                }
            }
        }
    }
}

/**
 * Stacks a tinted depth bar behind a text row. The bar's width is the level's ratio of the full
 * row width, so a ratio of 0.4 fills 40% of it at 15% alpha of the side's colour.
 */
@Composable
private fun DepthRow(level: OrderBookLevel, color: Color) {
    Box(Modifier.fillMaxWidth()) {
        // matchParentSize takes the size the Box gets from the text row, so the bar never makes
        // the row taller.
        Box(Modifier.matchParentSize()) {
            Box(Modifier.fillMaxHeight().fillMaxWidth(level.ratio.toFloat()).background(color.copy(alpha = 0.15f)))
        }
        Row(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
            Text(price(level.price), color = color, modifier = Modifier.weight(1f))
            Text("%.4f".format(level.size), color = dorrovanTextPrimary, modifier = Modifier.weight(1f))
            // The third column is the running total from the best price, not this level's own
            // size.
            Text("%.4f".format(level.total), color = dorrovanTextSecondary)
        }
    }
}
