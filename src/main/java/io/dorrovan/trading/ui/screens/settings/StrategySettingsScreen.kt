/*
 * Shows one strategy's settings for the exchange and account type in StrategySettingsViewModel's
 * state, with chips to switch between the long and short side. The server's values seed two local
 * holders, and every card edits whichever side is selected through them. Save passes both holders
 * to the view model.
 */
package io.dorrovan.trading.ui.screens.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.dorrovan.trading.ui.components.ScreenScaffold
import io.dorrovan.trading.ui.theme.dorrovanPrimary
import io.dorrovan.trading.ui.theme.dorrovanTextSecondary
import io.dorrovan.trading.util.LocalStrings
import io.dorrovan.trading.util.Platforms

/** A strategy's long and short settings, edited one side at a time; Save sends what changed. */
@Composable
fun StrategySettingsScreen(strategyCode: String, onBack: () -> Unit, viewModel: StrategySettingsViewModel = hiltViewModel()) {
    val strings = LocalStrings.current
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Reloads whenever strategyCode changes.
    LaunchedEffect(strategyCode) { viewModel.load(strategyCode) }

    ScreenScaffold(strategyCode.uppercase(), onBack) {
        // Shown above the loading text, so the header stays visible while loading.
        Text("${Platforms.displayName(state.exchange)} · ${state.accountType}", color = dorrovanTextSecondary)
        // While loading, the holders below are not composed, so they are first created from loaded
        // values.
        if (state.isLoading) return@ScreenScaffold Text(strings.loading, color = dorrovanTextSecondary)
        // One pair of holders for the screen's life (the items' change handlers keep the first
        // ones); the form restarts from what the server holds whenever that is reloaded.
        val selectedSide = remember { mutableStateOf("long") }
        val longSettings = remember { mutableStateOf(state.long) }
        val shortSettings = remember { mutableStateOf(state.short) }
        // Keyed on the server value, so a new value from a reload replaces any local edits to that
        // side.
        LaunchedEffect(state.long) { longSettings.value = state.long }
        LaunchedEffect(state.short) { shortSettings.value = state.short }
        // The side on screen. Every card below is given this copy.
        val current = if (selectedSide.value == "long") longSettings.value else shortSettings.value

        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Switching sides changes only which holder the cards read and write. Edits to
                    // the other side are kept.
                    listOf("long" to strings.long, "short" to strings.short).forEach { (side, label) ->
                        FilterChip(selectedSide.value == side, { selectedSide.value = side }, label = { Text(label) })
                    }
                }
            }
            // Each item gets the shown settings plus the holders. Its change handler picks the
            // holder by selectedSide at the moment of the edit.
            item { CoreSettingsItem(current, selectedSide, longSettings, shortSettings)(this) }
            item { OrderFiltersItem(current, selectedSide, longSettings, shortSettings)(this) }
            item { AtrSettingsItem(current, selectedSide, longSettings, shortSettings)(this) }
            item { with(BreakEvenItem(current, selectedSide, longSettings, shortSettings)) { invoke() } }
            item { with(DcaItem(current, selectedSide, longSettings, shortSettings)) { invoke() } }
            item { with(PartialTpItem(current, selectedSide, longSettings, shortSettings)) { invoke() } }
            item {
                state.message?.let { Text(it(strings), color = dorrovanPrimary) }
                // Both sides are passed as they stand, including the side not on screen. The
                // button stays disabled while a save runs.
                Button(
                    onClick = { viewModel.save(strategyCode, longSettings.value, shortSettings.value) },
                    enabled = !state.isSaving, modifier = Modifier.fillMaxWidth(),
                ) { Text(strings.save) }
            }
        }
    }
}
