/*
 * Lets the user type a symbol, choose a whole-number leverage and save it for the exchange and
 * account type held in preferences when Save is tapped. Symbol and leverage live only in this
 * screen's saveable state. SettingsViewModel.setLeverage sends them, and its uiState drives the
 * button and the message.
 */
package io.dorrovan.trading.ui.screens.settings

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.dorrovan.trading.ui.components.ScreenScaffold
import io.dorrovan.trading.ui.theme.dorrovanGreen
import io.dorrovan.trading.ui.theme.dorrovanPrimary
import io.dorrovan.trading.ui.theme.dorrovanRed
import io.dorrovan.trading.ui.theme.dorrovanYellow
import io.dorrovan.trading.util.LocalStrings
import kotlin.math.roundToInt

/** Green up to 5x, yellow up to 20x, primary up to 50x, red above. */
fun getLeverageColor(leverage: Int): Color = when {
    // Bounds are inclusive: 5 is green, 20 yellow, 21 primary and 51 red.
    leverage <= 5 -> dorrovanGreen
    leverage <= 20 -> dorrovanYellow
    leverage <= 50 -> dorrovanPrimary
    else -> dorrovanRed
}

/** Chooses a symbol's leverage on the selected exchange and account type, and saves it. */
@Composable
fun LeverageSettingsScreen(onBack: () -> Unit, viewModel: SettingsViewModel = hiltViewModel()) {
    val strings = LocalStrings.current
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Survives configuration changes. Each edit is uppercased before it is stored.
    var symbol by rememberSaveable { mutableStateOf("BTCUSDT") }
    // A MutableFloatState is saved as its float and rebuilt from it. It starts at 10.
    val leverage = rememberSaveable(saver = Saver({ it.floatValue }, { mutableFloatStateOf(it) })) { mutableFloatStateOf(10f) }

    ScreenScaffold(strings.leverage, onBack) {
        OutlinedTextField(symbol, { symbol = it.uppercase() }, label = { Text(strings.symbol) }, singleLine = true, modifier = Modifier.fillMaxWidth())
        with(LeverageColumnContent(strings, leverage)) { invoke() }
        // roundToInt rounds half up, so 12.5 shows as 13x and takes 13's color.
        Text("${leverage.floatValue.roundToInt()}x", color = getLeverageColor(leverage.floatValue.roundToInt()), style = MaterialTheme.typography.headlineSmall)
        // Sends the same rounded value that is shown. The button is disabled while a save runs or
        // while the symbol is blank.
        Button(onClick = { viewModel.setLeverage(symbol, leverage.floatValue.roundToInt()) }, enabled = !state.isSaving && symbol.isNotBlank(), modifier = Modifier.fillMaxWidth()) {
            Text(strings.save)
        }
        state.message?.let { Text(it(strings), color = dorrovanPrimary) }
    }
}
