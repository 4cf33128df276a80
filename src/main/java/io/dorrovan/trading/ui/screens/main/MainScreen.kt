/*
 * Lays out the home screen from the portfolio view model's state plus a symbol field held locally.
 * The summary card shows balance figures once a balance exists, a loading line while there is
 * none, and any error. The trimmed, uppercased symbol feeds the chart and trade buttons. A list of
 * label and callback pairs becomes rows of two buttons for the other destinations. Refresh and
 * logout each trigger two actions: the caller's callback comes first, then the view model reload
 * or the second logout callback.
 */
package io.dorrovan.trading.ui.screens.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.dorrovan.trading.ui.screens.portfolio.PortfolioViewModel
import io.dorrovan.trading.ui.theme.dorrovanBackground
import io.dorrovan.trading.ui.theme.dorrovanCard
import io.dorrovan.trading.ui.theme.dorrovanGreen
import io.dorrovan.trading.ui.theme.dorrovanRed
import io.dorrovan.trading.ui.theme.dorrovanTextPrimary
import io.dorrovan.trading.ui.theme.dorrovanTextSecondary
import io.dorrovan.trading.util.LocalStrings
import io.dorrovan.trading.util.Platforms

/** Home: the account summary, a symbol to chart or trade, and a labelled control for every action. */
@Composable
fun MainScreen(
    onLogout: () -> Unit,
    onRefresh: () -> Unit,
    onManualTrade: () -> Unit,
    onStatsClick: () -> Unit,
    onStrategiesClick: () -> Unit,
    onChartsClick: (String) -> Unit,
    onCopyTradingClick: () -> Unit,
    onPositionClick: () -> Unit,
    onTradeClick: () -> Unit,
    onTradeHistoryClick: () -> Unit,
    onTradingSettingsClick: () -> Unit,
    onLinkEmailClick: () -> Unit,
    onApiKeysClick: () -> Unit,
    onLeverageClick: () -> Unit,
    onRiskSettingsClick: () -> Unit,
    onExchangeSettingsClick: () -> Unit,
    onMarketHubClick: () -> Unit,
    onStatsScreenClick: () -> Unit,
    onPositionsClick: () -> Unit,
    onScreenerClick: () -> Unit,
    onAIAssistantClick: () -> Unit,
    onAdminClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onTradingBotTradeClick: (String) -> Unit,
    viewModel: PortfolioViewModel = hiltViewModel(),
) {
    val strings = LocalStrings.current
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Starts at BTCUSDT and is saved across recreation. It holds the raw text exactly as typed.
    var symbol by rememberSaveable { mutableStateOf("BTCUSDT") }
    // Recomputed on each recomposition. For example, " ethusdt " becomes ETHUSDT. Input made only
    // of whitespace becomes empty, which disables both symbol buttons.
    val picked = symbol.trim().uppercase()

    Column(
        Modifier.fillMaxSize().background(dorrovanBackground).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(strings.appTitle, style = MaterialTheme.typography.headlineSmall, color = dorrovanTextPrimary, modifier = Modifier.weight(1f))
            // Runs the caller's onRefresh first, then reloads the balance through the portfolio
            // view model.
            IconButton(onClick = { onRefresh(); viewModel.refresh() }) {
                Icon(Icons.Default.Refresh, strings.refresh, tint = dorrovanTextPrimary)
            }
            // Both logout callbacks fire, onLogoutClick first and onLogout second. Keep that order
            // if either one depends on the other having run.
            TextButton(onClick = { onLogoutClick(); onLogout() }) { Text(strings.logout) }
        }

        // Account summary
        Column(
            Modifier.fillMaxWidth().background(dorrovanCard, RoundedCornerShape(12.dp)).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The exchange is shown through Platforms.displayName, while the account type is shown
            // raw.
            Text("${Platforms.displayName(state.exchange)} · ${state.accountType}", color = dorrovanTextSecondary)
            val balance = state.balance
            // A present balance takes priority over the loading line, so a reload that keeps the
            // old balance leaves its figures visible. With no balance and no load running, the
            // card shows only the header line and any error.
            when {
                balance != null -> {
                    // A null currency adds nothing after the amount.
                    Text("${strings.equity}: ${money(balance.totalEquity)} ${balance.currency ?: ""}", color = dorrovanTextPrimary, style = MaterialTheme.typography.titleLarge)
                    Text("${strings.available}: ${money(balance.availableBalance)}", color = dorrovanTextSecondary)
                    // A null unrealized PnL is treated as 0.0 and therefore drawn green.
                    val pnl = balance.unrealizedPnl ?: 0.0
                    Text("${strings.unrealizedPnl}: ${money(pnl)}", color = if (pnl < 0) dorrovanRed else dorrovanGreen)
                    Text("${strings.todayPnl}: ${money(balance.todayPnl)}", color = dorrovanTextSecondary)
                }
                state.isLoading -> Text(strings.loading, color = dorrovanTextSecondary)
            }
            // The error function is given the current strings, so the message follows the active
            // language.
            state.error?.let { Text(it(strings), color = dorrovanRed) }
        }

        OutlinedTextField(symbol, { symbol = it }, label = { Text(strings.symbol) }, singleLine = true, modifier = Modifier.fillMaxWidth())
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Both buttons pass the normalized symbol, not the raw field text. For example, typing
            // " btcusdt" sends BTCUSDT.
            Button(onClick = { onChartsClick(picked) }, enabled = picked.isNotEmpty(), modifier = Modifier.weight(1f)) { Text(strings.chart) }
            Button(onClick = { onTradingBotTradeClick(picked) }, enabled = picked.isNotEmpty(), modifier = Modifier.weight(1f)) { Text(strings.trade) }
        }

        // There are 16 pairs, so chunked(2) yields 8 full rows. The list order is the on-screen
        // order, left to right and then down.
        listOf(
            strings.spotTrading to onManualTrade,
            strings.positions to onPositionsClick,
            strings.tradeHistory to onTradeHistoryClick,
            strings.strategies to onStrategiesClick,
            strings.statistics to onStatsScreenClick,
            strings.marketHub to onMarketHubClick,
            strings.screener to onScreenerClick,
            strings.aiAssistant to onAIAssistantClick,
            strings.copyTrading to onCopyTradingClick,
            strings.tradingSettings to onTradingSettingsClick,
            strings.riskSettings to onRiskSettingsClick,
            strings.leverage to onLeverageClick,
            strings.exchangeSettings to onExchangeSettingsClick,
            strings.apiKeys to onApiKeysClick,
            strings.linkEmail to onLinkEmailClick,
            strings.admin to onAdminClick,
        ).chunked(2).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Every button has weight 1, so the two buttons in a row split its width equally.
                row.forEach { (label, onClick) ->
                    OutlinedButton(onClick = onClick, modifier = Modifier.weight(1f)) { Text(label) }
                }
            }
        }
    }
}

/**
 * A null value prints as 0.00. For example, 1234.5 gives 1,234.50, using the grouping and decimal
 * marks of the default locale.
 */
private fun money(value: Double?) = "%,.2f".format(value ?: 0.0)
