/*
 * Lets the user pick the exchange the app works on and its account type, and turn trading on or
 * off per exchange. All reads come from SettingsViewModel.uiState and every tap goes to a view
 * model method, so the screen keeps no state of its own. Each switch shows the server's value, so
 * it moves only after setTrading succeeds.
 */
package io.dorrovan.trading.ui.screens.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.dorrovan.trading.ui.components.ScreenScaffold
import io.dorrovan.trading.ui.theme.dorrovanPrimary
import io.dorrovan.trading.ui.theme.dorrovanTextPrimary
import io.dorrovan.trading.ui.theme.dorrovanTextSecondary
import io.dorrovan.trading.util.LocalStrings
import io.dorrovan.trading.util.Platforms

/** Which exchange and account type the app works on, and whether trading runs on each exchange. */
@Composable
fun ExchangeSettingsScreen(onBack: () -> Unit, viewModel: SettingsViewModel = hiltViewModel()) {
    val strings = LocalStrings.current
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // Keyed on Unit, so load runs once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) { viewModel.load() }

    ScreenScaffold(strings.exchangeSettings, onBack) {
        // Tapping a row selects that exchange and keeps the current account type, through
        // selectExchange's default argument.
        Platforms.ALL.forEach { code ->
            Row(
                Modifier.fillMaxWidth().clickable { viewModel.selectExchange(code) }.padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(Platforms.displayName(code), color = dorrovanTextPrimary, style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
                ExchangeCheckIcon(code, uiState).invoke()
                // An exchange missing from tradingEnabled reads as off. Every switch is disabled
                // while any save runs.
                Switch(
                    uiState.value.tradingEnabled[code] == true, { viewModel.setTrading(code, it) },
                    enabled = !uiState.value.isSaving, modifier = Modifier.padding(start = 12.dp),
                )
            }
        }
        Text(strings.accountType, color = dorrovanTextSecondary, modifier = Modifier.padding(top = 16.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The chips follow the selected exchange. Picking one saves that exchange again with
            // the new type.
            Platforms.accountTypes(uiState.value.exchange).forEach { type ->
                FilterChip(uiState.value.accountType == type, { viewModel.selectExchange(uiState.value.exchange, type) }, label = { Text(type) })
            }
        }
        // The message is a function of Strings, so it is rendered in the current language.
        uiState.value.message?.let { Text(it(strings), color = dorrovanPrimary, modifier = Modifier.padding(top = 12.dp)) }
    }
}
