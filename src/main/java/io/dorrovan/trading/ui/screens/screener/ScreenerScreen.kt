package io.dorrovan.trading.ui.screens.screener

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
import io.dorrovan.trading.ui.theme.dorrovanGreen
import io.dorrovan.trading.ui.theme.dorrovanRed
import io.dorrovan.trading.ui.theme.dorrovanTextPrimary
import io.dorrovan.trading.ui.theme.dorrovanTextSecondary
import io.dorrovan.trading.util.LocalStrings

/** The coins by 24h volume. */
@Composable
fun ScreenerScreen(onBackClick: () -> Unit, viewModel: ScreenerViewModel = hiltViewModel()) {
    val strings = LocalStrings.current
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    ScreenScaffold(strings.screener, onBackClick, actions = {
        IconButton(onClick = viewModel::refresh, enabled = !state.isRefreshing) {
            Icon(Icons.Default.Refresh, strings.refresh, tint = dorrovanTextPrimary)
        }
    }) {
        state.errorMessage?.let {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(it, color = dorrovanRed, modifier = Modifier.weight(1f))
                TextButton(onClick = viewModel::clearError) { Text(strings.dismiss) }
            }
        }
        if (state.isLoading) Text(strings.loading, color = dorrovanTextSecondary)
        LazyColumn {
            items(state.coins, key = { it.symbol }) { coin ->
                CoinRow(coin.symbol, coin.price, coin.change24h, "${strings.volume} ${compact(coin.volume24h)}")
            }
        }
    }
}

/** Symbol, price and 24h change (green up, red down), with a line of detail. */
@Composable
fun CoinRow(symbol: String, price: Double, change24h: Double, detail: String) {
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(symbol, color = dorrovanTextPrimary)
            Text(detail, color = dorrovanTextSecondary)
        }
        Text(price(price), color = dorrovanTextPrimary, modifier = Modifier.padding(end = 12.dp))
        Text("%+.2f%%".format(change24h), color = if (change24h < 0) dorrovanRed else dorrovanGreen)
    }
}

fun price(value: Double): String = if (value >= 1) "%,.2f".format(value) else "%.5f".format(value)

/** 1.54e9 -> "1.54B". */
fun compact(value: Double): String = when {
    value >= 1e12 -> "%.2fT".format(value / 1e12)
    value >= 1e9 -> "%.2fB".format(value / 1e9)
    value >= 1e6 -> "%.2fM".format(value / 1e6)
    else -> "%,.0f".format(value)
}
