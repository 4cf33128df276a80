/*
 * Builds a scrollable Compose form for trade risk settings: position size, take profit and stop
 * loss percentages, an optional ATR mode with periods and multiplier, and optional DCA with two
 * drop levels. Every input lives in remembered local state that starts from fixed values, and each
 * slider or switch writes straight back into that state, which recomposes the screen. The summary
 * card computes a risk/reward ratio from the same state on each recomposition. Saving packs all
 * nine values into one GlobalSettingsUpdateRequest for SettingsViewModel.saveGlobalSettings,
 * raising a local saving flag that its callback lowers. From the view model's uiState only the
 * message is shown, under the button.
 */
package io.dorrovan.trading.ui.screens.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.TrendingDown
import androidx.compose.material.icons.filled.TrendingUp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.dorrovan.trading.data.api.GlobalSettingsUpdateRequest
import io.dorrovan.trading.ui.theme.dorrovanBackground
import io.dorrovan.trading.ui.theme.dorrovanCard
import io.dorrovan.trading.ui.theme.dorrovanPrimary
import io.dorrovan.trading.ui.theme.dorrovanSurface
import io.dorrovan.trading.ui.theme.dorrovanTextPrimary
import io.dorrovan.trading.ui.theme.dorrovanTextSecondary
import io.dorrovan.trading.util.LocalStrings
import kotlin.math.roundToInt

/**
 * Risk Settings Screen
 *
 * - Entry % of Balance per trade
 * - Take Profit %
 * - Stop Loss %
 * - ATR for TP/SL: On/Off
 * - ATR Periods, Multiplier
 * - DCA On/Off
 * - DCA Level 1, Level 2
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RiskSettingsScreen(
    onBack: () -> Unit,
    viewModel: SettingsViewModel = hiltViewModel(),
) {
    // The strings are read here only to turn uiState's message into text at the bottom of the
    // form; every other label on this screen is a literal.
    val strings = LocalStrings.current
    // collectAsStateWithLifecycle collects the view model's flow only while the lifecycle is at
    // least STARTED; of the collected state, only message is used below.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    // Form state
    val entryPercent = remember { mutableFloatStateOf(1.0f) }
    // Each field starts from the value written here, not from uiState. remember keeps it across
    // recompositions but not across a configuration change, where it starts again from these
    // defaults. With these starting values the summary shows 8.0 / 3.0 as 1:2.67.
    val tpPercent = remember { mutableFloatStateOf(8.0f) }
    val slPercent = remember { mutableFloatStateOf(3.0f) }
    val atrEnabled = remember { mutableStateOf(false) }
    // Held as a Float because Slider works in floats; it is rounded to a whole number before it is
    // displayed and before it is sent.
    val atrPeriods = remember { mutableFloatStateOf(14f) }
    // 1.5 is one of the multiplier slider's ten stops (0.5, 1.0, ... 5.0), so the thumb starts
    // exactly on a step.
    val atrMultiplier = remember { mutableFloatStateOf(1.5f) }
    val dcaEnabled = remember { mutableStateOf(false) }
    val dcaLevel1 = remember { mutableFloatStateOf(10.0f) }
    // The two DCA levels are separate states with the same 1..50 range; each slider changes only
    // its own level.
    val dcaLevel2 = remember { mutableFloatStateOf(25.0f) }
    // The Save button sets this to true before it calls saveGlobalSettings, so the callback's
    // reset to false always lands last, even if the callback runs at once. While it is true the
    // button is disabled and shows a spinner instead of its label.
    val isSaving = remember { mutableStateOf(false) }

    // paddingValues from the Scaffold is applied before verticalScroll so the top bar never covers
    // the first card, while the inner 16.dp padding sits inside the scrolling area and scrolls
    // with the content.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = "Risk Management",
                        fontWeight = FontWeight.Bold
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // The icon is the button's only content, so its contentDescription is what
                        // accessibility services announce for this button.
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = "Back"
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = dorrovanBackground
                )
            )
        },
        containerColor = dorrovanBackground
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Position Sizing Section
            SettingsSectionCard(title = "Position Sizing") {
                // Continuous slider with no steps: the header rounds to one decimal, so 2.37 shows
                // as 2.4%, but the full float is what gets saved.
                PercentageSlider(
                    label = "Entry % of Balance",
                    description = "Percentage of your balance to use per trade entry",
                    value = entryPercent.floatValue,
                    onValueChange = { entryPercent.floatValue = it },
                    valueRange = 0.1f..10.0f,
                    icon = Icons.Default.AccountBalanceWallet
                )
            }

            // TP/SL Settings
            SettingsSectionCard(title = "TP / SL Settings") {
                // Take Profit
                PercentageSlider(
                    label = "Take Profit %",
                    description = "Profit target percentage for long/short positions",
                    value = tpPercent.floatValue,
                    onValueChange = { tpPercent.floatValue = it },
                    valueRange = 0.5f..50.0f,
                    icon = Icons.Default.TrendingUp,
                    color = androidx.compose.ui.graphics.Color(0xFF00C853)
                )

                // Adds to the card's own 12.dp spacedBy gap, separating the take profit and stop
                // loss blocks a little more.
                Spacer(modifier = Modifier.height(8.dp))

                // Stop Loss
                PercentageSlider(
                    label = "Stop Loss %",
                    description = "Stop loss trigger distance as percentage of entry price. " +
                        "Negative = long (price drops to trigger), Positive = short (price rises to trigger)",
                    value = slPercent.floatValue,
                    onValueChange = { slPercent.floatValue = it },
                    valueRange = 0.5f..20.0f,
                    icon = Icons.Default.TrendingDown,
                    color = androidx.compose.ui.graphics.Color(0xFFFF5252)
                )
            }

            // ATR Settings
            SettingsSectionCard(title = "ATR Settings") {
                // ATR Toggle
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the text column all the width left after the switch, so
                    // long descriptions wrap instead of pushing the switch off the row.
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        Text(
                            text = "Use ATR for TP/SL",
                            color = dorrovanTextPrimary,
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.bodyLarge
                        )
                        Text(
                            text = "Calculate take profit and stop loss using Average True Range indicator",
                            color = dorrovanTextSecondary,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    // The switch only flips atrEnabled; the periods and multiplier keep their
                    // values while they are hidden.
                    Switch(
                        checked = atrEnabled.value,
                        onCheckedChange = { atrEnabled.value = it },
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = dorrovanPrimary,
                            checkedTrackColor = dorrovanPrimary.copy(alpha = 0.3f)
                        )
                    )
                }

                // When the switch is off these sliders leave composition, but their remembered
                // values stay and are still put into the save request alongside useAtr = false.
                if (atrEnabled.value) {
                    Spacer(modifier = Modifier.height(8.dp))

                    // ATR Periods
                    Column {
                        Text(
                            text = "ATR Periods",
                            color = dorrovanTextPrimary,
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.bodyLarge
                        )
                        Text(
                            text = "Number of candles for ATR calculation (typically 14)",
                            color = dorrovanTextSecondary,
                            style = MaterialTheme.typography.bodySmall
                        )
                        // With 44 steps there are 46 stops between 5 and 50, each 1 apart. A stop
                        // can land just below its whole number, so it is shown and sent rounded.
                        Slider(
                            value = atrPeriods.floatValue,
                            onValueChange = { atrPeriods.floatValue = it },
                            valueRange = 5f..50f,
                            steps = 44,
                            colors = SliderDefaults.colors(
                                thumbColor = dorrovanPrimary,
                                activeTrackColor = dorrovanPrimary
                            )
                        )
                        // Shown rounded, matching the Int sent as atrPeriods, so the label and the
                        // saved value agree.
                        Text(
                            text = "${atrPeriods.floatValue.roundToInt()} periods",
                            color = dorrovanTextSecondary,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    // ATR Multiplier
                    Column {
                        Text(
                            text = "ATR Multiplier",
                            color = dorrovanTextPrimary,
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.bodyLarge
                        )
                        Text(
                            text = "Multiplier applied to ATR value for TP/SL distance",
                            color = dorrovanTextSecondary,
                            style = MaterialTheme.typography.bodySmall
                        )
                        // steps = 8 adds eight inner stops between the two ends, ten positions
                        // spaced (5.0 - 0.5) / 9 = 0.5 apart: 0.5, 1.0, ... 5.0.
                        Slider(
                            value = atrMultiplier.floatValue,
                            onValueChange = { atrMultiplier.floatValue = it },
                            valueRange = 0.5f..5.0f,
                            steps = 8,
                            colors = SliderDefaults.colors(
                                thumbColor = dorrovanPrimary,
                                activeTrackColor = dorrovanPrimary
                            )
                        )
                        // One decimal matches the 0.5 spacing, so every stop prints exactly, for
                        // example 2.5x; String.format uses the default locale, so the decimal
                        // separator follows the device.
                        Text(
                            text = "${String.format("%.1f", atrMultiplier.floatValue)}x",
                            color = dorrovanTextSecondary,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }

            // DCA Settings
            SettingsSectionCard(title = "DCA Settings") {
                // Same layout as the ATR toggle row: the weighted text column takes the free width
                // and the switch stays at the end.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        Text(
                            text = "Use DCA",
                            color = dorrovanTextPrimary,
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.bodyLarge
                        )
                        Text(
                            text = "Dollar Cost Averaging - add to losing positions at set levels",
                            color = dorrovanTextSecondary,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    Switch(
                        checked = dcaEnabled.value,
                        onCheckedChange = { dcaEnabled.value = it },
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = dorrovanPrimary,
                            checkedTrackColor = dorrovanPrimary.copy(alpha = 0.3f)
                        )
                    )
                }

                // As with the ATR block, hiding these sliders keeps dcaLevel1 and dcaLevel2, and
                // both are sent whether or not dcaEnabled is true.
                if (dcaEnabled.value) {
                    Spacer(modifier = Modifier.height(8.dp))

                    // DCA Level 1
                    Column {
                        Text(
                            text = "DCA Level 1 %",
                            color = dorrovanTextPrimary,
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.bodyLarge
                        )
                        Text(
                            text = "Price drop % to trigger first DCA buy",
                            color = dorrovanTextSecondary,
                            style = MaterialTheme.typography.bodySmall
                        )
                        // No steps, so the level moves continuously across 1..50; the label below
                        // rounds to one decimal while the saved value keeps the full float.
                        Slider(
                            value = dcaLevel1.floatValue,
                            onValueChange = { dcaLevel1.floatValue = it },
                            valueRange = 1f..50f,
                            colors = SliderDefaults.colors(
                                thumbColor = dorrovanPrimary,
                                activeTrackColor = dorrovanPrimary
                            )
                        )
                        Text(
                            text = "${String.format("%.1f", dcaLevel1.floatValue)}% drop",
                            color = dorrovanTextSecondary,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }

                    Spacer(modifier = Modifier.height(8.dp))

                    // DCA Level 2
                    Column {
                        Text(
                            text = "DCA Level 2 %",
                            color = dorrovanTextPrimary,
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.bodyLarge
                        )
                        Text(
                            text = "Price drop % to trigger second DCA buy",
                            color = dorrovanTextSecondary,
                            style = MaterialTheme.typography.bodySmall
                        )
                        // Same range as level 1 but a separate state; moving one slider does not
                        // move the other.
                        Slider(
                            value = dcaLevel2.floatValue,
                            onValueChange = { dcaLevel2.floatValue = it },
                            valueRange = 1f..50f,
                            colors = SliderDefaults.colors(
                                thumbColor = dorrovanPrimary,
                                activeTrackColor = dorrovanPrimary
                            )
                        )
                        Text(
                            text = "${String.format("%.1f", dcaLevel2.floatValue)}% drop",
                            color = dorrovanTextSecondary,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
            }

            // Summary Card
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(
                    containerColor = dorrovanPrimary.copy(alpha = 0.1f)
                )
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Text(
                        text = "Risk Summary",
                        color = dorrovanPrimary,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleSmall
                    )

                    // Reward per unit of risk: take profit divided by the size of the stop loss,
                    // yielding 0 instead of dividing by zero. With the defaults, 8.0 / 3.0 =
                    // 2.666..., printed below as 1:2.67.
                    val riskReward = if (slPercent.floatValue != 0f) {
                        tpPercent.floatValue / Math.abs(slPercent.floatValue)
                    } else 0f

                    // Printed to two decimals in the form 1:x, where x is the take profit earned
                    // per one unit of stop loss.
                    Text(
                        text = "Risk/Reward Ratio: 1:${String.format("%.2f", riskReward)}",
                        color = dorrovanTextSecondary,
                        style = MaterialTheme.typography.bodySmall
                    )
                    // The stop loss is printed as its absolute value, so the summary shows a
                    // distance whatever the sign of the stored number.
                    Text(
                        text = "TP: ${String.format("%.1f", tpPercent.floatValue)}% | " +
                            "SL: ${String.format("%.1f", Math.abs(slPercent.floatValue))}%",
                        color = dorrovanTextSecondary,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Save Button: sends the form; the flag is raised until the server has answered
            Button(
                onClick = {
                    isSaving.value = true
                    viewModel.saveGlobalSettings(
                        GlobalSettingsUpdateRequest(
                            percent = entryPercent.floatValue.toDouble(),
                            tpPercent = tpPercent.floatValue.toDouble(),
                            slPercent = slPercent.floatValue.toDouble(),
                            useAtr = atrEnabled.value,
                            atrPeriods = atrPeriods.floatValue.roundToInt(),
                            atrMultiplierSl = atrMultiplier.floatValue.toDouble(),
                            dcaEnabled = dcaEnabled.value,
                            dcaPct1 = dcaLevel1.floatValue.toDouble(),
                            dcaPct2 = dcaLevel2.floatValue.toDouble(),
                        )
                    ) { isSaving.value = false }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                enabled = !isSaving.value,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = dorrovanPrimary
                )
            ) {
                // Swaps the label for a 20.dp spinner while saving; the button's height is fixed
                // at 50.dp, so the swap does not resize it.
                if (isSaving.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        strokeWidth = 2.dp,
                        color = dorrovanBackground
                    )
                } else {
                    Text(
                        text = "Save Settings",
                        color = dorrovanBackground,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }

            // message is called with the current strings to produce its text, and nothing is shown
            // while it is null; this is the only place the view model's state reaches the screen.
            uiState.value.message?.let { Text(it(strings), color = dorrovanPrimary) }

            // Trailing space so the message, or the button when there is no message, does not sit
            // flush against the bottom of the scroll area.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

/**
 * Wraps a section in a full-width rounded card: the title first, then the caller's content, all in
 * one Column spaced 12.dp apart. The content lambda runs in ColumnScope, so callers may use
 * column-only modifiers, and every item it emits, Spacers included, gets the 12.dp gap.
 */
@Composable
private fun SettingsSectionCard(
    title: String,
    content: @Composable ColumnScope.() -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = dorrovanCard
        )
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The title is the first child of the column, so the caller's first item always sits
            // 12.dp below it.
            Text(
                text = title,
                color = dorrovanTextPrimary,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium
            )
            content()
        }
    }
}

/**
 * Draws one percentage input: an icon and label on the left, the current value on the right, a
 * continuous slider below and a description at the bottom. It holds no state of its own: value
 * comes in and each drag is reported through onValueChange, so the caller's state decides what the
 * slider shows. color tints the icon, the value text, the thumb and the active track, and defaults
 * to dorrovanPrimary.
 */
@Composable
private fun PercentageSlider(
    label: String,
    description: String,
    value: Float,
    onValueChange: (Float) -> Unit,
    valueRange: ClosedFloatingPointRange<Float>,
    icon: androidx.compose.ui.graphics.vector.ImageVector,
    color: androidx.compose.ui.graphics.Color = dorrovanPrimary
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // SpaceBetween pushes the icon-and-label group to the start and the value text to the end
        // of the full-width row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // contentDescription is null because the label text beside it already names the
                // setting.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = color
                )
                Text(
                    text = label,
                    color = dorrovanTextPrimary,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
            // %.1f%% prints one decimal followed by a literal percent sign, so a value of 9.96
            // shows as 10.0%.
            Text(
                text = String.format("%.1f%%", value),
                color = color,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.bodyLarge
            )
        }

        // Without steps the slider is continuous, so any float inside valueRange can reach
        // onValueChange.
        Slider(
            value = value,
            onValueChange = onValueChange,
            valueRange = valueRange,
            colors = SliderDefaults.colors(
                thumbColor = color,
                activeTrackColor = color,
                inactiveTrackColor = dorrovanSurface
            )
        )

        // Placed under the slider, outside the header row, so the description can wrap across the
        // full width.
        Text(
            text = description,
            color = dorrovanTextSecondary,
            style = MaterialTheme.typography.bodySmall
        )
    }
}
