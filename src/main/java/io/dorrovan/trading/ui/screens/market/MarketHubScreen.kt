/*
 * Renders the market hub view model's state in one lazy list: an optional overview block, then
 * three coin sections for gainers, losers and trending. The coins helper adds a header and rows
 * only for a non-empty list. Each row's key combines the section title and the symbol, so one coin
 * can appear in several sections. Refresh is disabled while a refresh runs, and an error comes
 * with a button that asks the view model to clear it.
 */
package io.dorrovan.trading.ui.screens.market

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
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
import io.dorrovan.trading.ui.screens.screener.CoinRow
import io.dorrovan.trading.ui.screens.screener.compact
import io.dorrovan.trading.ui.theme.dorrovanPrimary
import io.dorrovan.trading.ui.theme.dorrovanRed
import io.dorrovan.trading.ui.theme.dorrovanTextPrimary
import io.dorrovan.trading.ui.theme.dorrovanTextSecondary
import io.dorrovan.trading.util.LocalStrings
import io.dorrovan.trading.util.Strings

/** Market overview, then top gainers, top losers and the trending coins. */
@Composable
fun MarketHubScreen(onBack: () -> Unit, viewModel: MarketHubViewModel = hiltViewModel()) {
    val strings = LocalStrings.current
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    ScreenScaffold(strings.marketHub, onBack, actions = {
        IconButton(onClick = viewModel::refresh, enabled = !state.isRefreshing) {
            Icon(Icons.Default.Refresh, strings.refresh, tint = dorrovanTextPrimary)
        }
    }) {
        // The error text and its dismiss button show together and disappear once errorMessage
        // becomes null.
        state.errorMessage?.let {
            Text(it, color = dorrovanRed)
            TextButton(onClick = viewModel::clearError) { Text(strings.dismiss) }
        }
        // The loading line sits above the list, and the list still renders whatever the state
        // holds meanwhile.
        if (state.isLoading) Text(strings.loading, color = dorrovanTextSecondary)
        LazyColumn {
            // A null overview leaves the block out. When present, the whole block is a single list
            // item.
            state.overview?.let { o ->
                item {
                    Section(strings.marketOverview)
                    Text("${strings.marketCap}: ${compact(o.totalMarketCap)}", color = dorrovanTextPrimary)
                    Text("${strings.volume24h}: ${compact(o.totalVolume24h)}", color = dorrovanTextPrimary)
                    // Prints one decimal and a literal percent sign, so 52.34 shows as 52.3%.
                    Text("${strings.btcDominance}: %.1f%%".format(o.btcDominance), color = dorrovanTextPrimary)
                    Text("${strings.fearGreed}: ${o.fearGreedIndex}", color = dorrovanTextPrimary)
                    Text("${strings.activeCoins}: ${o.activeCoins}", color = dorrovanTextPrimary)
                }
            }
            // The order of these calls sets the order of the sections on screen.
            coins(strings.topGainers, state.topGainers, strings)
            coins(strings.topLosers, state.topLosers, strings)
            coins(strings.trending, state.trending, strings)
        }
    }
}

/**
 * Returns before adding anything for an empty list, so a section header never appears without rows
 * under it.
 */
private fun LazyListScope.coins(title: String, coins: List<TrendingCoin>, strings: Strings) {
    if (coins.isEmpty()) return
    item { Section(title) }
    // Keys look like "<title>/<symbol>". The caption joins rank and compact 24h volume, so rank 3
    // starts with "#3 · ".
    items(coins, key = { "$title/${it.symbol}" }) { CoinRow(it.symbol, it.price, it.change24h, "#${it.rank} · ${strings.volume} ${compact(it.volume24h)}") }
}

/**
 * Shared section header. Its top padding separates each section from the content above it.
 */
@Composable
private fun Section(title: String) =
    Text(title, style = MaterialTheme.typography.titleMedium, color = dorrovanPrimary, modifier = Modifier.padding(top = 12.dp, bottom = 4.dp))
