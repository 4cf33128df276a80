/*
 * Loads candles for the given symbol when it first appears, whenever the symbol changes, and again
 * on Refresh. The headline price is the close of the first candle, which is the newest because the
 * view model sorts by time descending. The list then shows every candle, the newest one with a
 * tinted card, all numbers through one US-locale formatter.
 */
package io.dorrovan.trading.ui.screens.charts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.dorrovan.trading.ui.components.ScreenScaffold
import io.dorrovan.trading.ui.screens.portfolio.CandleClusterCardItem
import io.dorrovan.trading.ui.screens.portfolio.CandleClusterTintedCardItem
import io.dorrovan.trading.ui.theme.dorrovanRed
import io.dorrovan.trading.ui.theme.dorrovanTextPrimary
import io.dorrovan.trading.util.LocalStrings
import java.text.NumberFormat
import java.util.Locale

/** The symbol's price and its recent candles, newest (tinted) first. */
@Composable
fun AdvancedChartsScreen(
    symbol: String,
    onBackClick: () -> Unit,
    viewModel: AdvancedChartsViewModel = hiltViewModel(),
) {
    val strings = LocalStrings.current
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // remember keeps one formatter across recompositions; with at most four fraction digits and US
    // grouping, 1234.56789 shows as "1,234.5679".
    val formatter = remember { NumberFormat.getNumberInstance(Locale.US).apply { maximumFractionDigits = 4 } }
    // The effect is keyed on symbol, so a new symbol triggers a new load.
    LaunchedEffect(symbol) { viewModel.load(symbol) }

    // The symbol is the title, and Refresh calls the same load as the effect.
    ScreenScaffold(symbol, onBackClick, actions = {
        IconButton(onClick = { viewModel.load(symbol) }) { Icon(Icons.Default.Refresh, strings.refresh, tint = dorrovanTextPrimary) }
    }) {
        // With no candles the price line is left out.
        state.candles.firstOrNull()?.let {
            Text("${strings.price}: ${formatter.format(it.close)}", style = MaterialTheme.typography.headlineSmall, color = dorrovanTextPrimary)
        }
        state.error?.let { Text(it(strings), color = dorrovanRed) }
        // The loading text shows only when there is nothing else to show; on refresh the old
        // candles stay on screen.
        if (state.isLoading && state.candles.isEmpty()) Text(strings.loading, color = dorrovanTextPrimary)
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Candles are keyed by time, which must be unique in the list; index 0 is the newest
            // and gets the tinted card.
            itemsIndexed(state.candles, key = { _, c -> c.time }) { index, candle ->
                if (index == 0) CandleClusterTintedCardItem(strings, candle, formatter)
                else CandleClusterCardItem(strings, candle, formatter)
            }
        }
    }
}
