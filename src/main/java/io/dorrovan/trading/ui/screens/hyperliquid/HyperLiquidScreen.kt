/*
 * Draws the HyperLiquid view model's state: a testnet switch, loading and error text, whether the
 * wallet is configured, and the active wallet address. The switch and the refresh button call
 * straight into the view model, and the screen keeps no state of its own.
 */
package io.dorrovan.trading.ui.screens.hyperliquid

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.dorrovan.trading.ui.components.ScreenScaffold
import io.dorrovan.trading.ui.theme.dorrovanGreen
import io.dorrovan.trading.ui.theme.dorrovanRed
import io.dorrovan.trading.ui.theme.dorrovanTextPrimary
import io.dorrovan.trading.ui.theme.dorrovanTextSecondary
import io.dorrovan.trading.util.LocalStrings

/** The HyperLiquid wallet of testnet or mainnet and whether it is configured. */
@Composable
fun HyperLiquidScreen(onBackClick: () -> Unit, viewModel: HyperLiquidViewModel = hiltViewModel()) {
    val strings = LocalStrings.current
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The title is the literal "HyperLiquid", not a Strings entry, so it stays the same in every
    // language.
    ScreenScaffold("HyperLiquid", onBackClick, actions = {
        IconButton(onClick = viewModel::refresh) { Icon(Icons.Default.Refresh, strings.refresh, tint = dorrovanTextPrimary) }
    }) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(strings.testnet, color = dorrovanTextPrimary, modifier = Modifier.weight(1f))
            // Switch hands the new checked value to setTestnet. The toggle moves only when the
            // view model's state changes.
            Switch(state.isTestnet, viewModel::setTestnet)
        }
        // The loading and error lines can show at the same time, and neither hides the rest of the
        // screen.
        if (state.isLoading) Text(strings.loading, color = dorrovanTextSecondary)
        // errorMessage is already text and is shown as is, unlike the Strings-function errors on
        // other screens.
        state.errorMessage?.let { Text(it, color = dorrovanRed) }
        Text(if (state.isConfigured) strings.configured else strings.notConfigured, color = if (state.isConfigured) dorrovanGreen else dorrovanRed)
        // A null wallet shows "-" after the label.
        Text("${strings.walletAddress}: ${state.activeWallet ?: "-"}", style = MaterialTheme.typography.bodyLarge, color = dorrovanTextPrimary)
    }
}
