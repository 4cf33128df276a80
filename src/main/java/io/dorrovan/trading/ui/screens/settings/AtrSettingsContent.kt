/*
 * Renders the ATR settings block: a switch, and, only while it is on, two sliders for the ATR
 * period count and the multiplier. All three values live in state objects passed in by the caller.
 * Each change is written straight back to them and read again on the next recomposition. The
 * function keeps no state of its own, so whatever owns those objects decides their starting values
 * and what happens to them afterwards.
 */
package io.dorrovan.trading.ui.screens.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import io.dorrovan.trading.ui.theme.dorrovanPrimary
import io.dorrovan.trading.ui.theme.dorrovanSurface
import io.dorrovan.trading.ui.theme.dorrovanTextPrimary
import io.dorrovan.trading.ui.theme.dorrovanTextSecondary
import io.dorrovan.trading.util.Strings
import kotlin.math.roundToInt

/**
 * Declared on ColumnScope, so it can only be called inside a Column. Its row, spacer and slider
 * columns stack directly in the caller's column rather than in a new one. The value labels show
 * the raw state values, so a starting value outside a slider's range appears as is.
 */
@Composable
fun ColumnScope.AtrSettingsContent(
    strings: Strings,
    useAtr: MutableState<Boolean>,
    atrPeriods: MutableFloatState,
    atrMultiplier: MutableFloatState
) {
    // Switch row for Use ATR
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = strings.useAtrForSlTp,
                color = dorrovanTextPrimary,
                style = MaterialTheme.typography.bodyLarge,
                fontWeight = FontWeight.Medium
            )
            Text(
                text = strings.dynamicLevelsVolatility,
                color = dorrovanTextSecondary,
                style = MaterialTheme.typography.bodySmall
            )
        }

        // Toggling writes straight into the caller's useAtr; the recomposition that follows reads
        // it again in the check below, which shows or hides the sliders.
        Switch(
            checked = useAtr.value,
            onCheckedChange = { useAtr.value = it },
            colors = SwitchDefaults.colors(
                checkedThumbColor = dorrovanPrimary,
                checkedTrackColor = dorrovanPrimary.copy(alpha = 0.5f)
            )
        )
    }

    // When the switch is off the sliders leave the composition, but atrPeriods and atrMultiplier
    // are left untouched, so their last values come back when it is turned on again.
    if (useAtr.value) {
        Spacer(modifier = Modifier.height(8.dp))

        // ATR Periods slider
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = strings.atrPeriods,
                    color = dorrovanTextSecondary,
                    style = MaterialTheme.typography.bodyMedium
                )
                // A slider stop can land just below its whole number, so the value shows rounded.
                Text(
                    text = "${atrPeriods.floatValue.roundToInt()}",
                    color = dorrovanPrimary,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.SemiBold
                )
            }
            // steps counts only the stops between the ends. The 42 inner stops plus 7 and 50 give
            // 44 positions, which split the 43-wide range into 43 gaps of exactly 1.
            Slider(
                value = atrPeriods.floatValue,
                onValueChange = { atrPeriods.floatValue = it },
                valueRange = 7f..50f,
                // One stop per whole period between 7 and 50
                steps = 42,
                colors = SliderDefaults.colors(
                    thumbColor = dorrovanPrimary,
                    activeTrackColor = dorrovanPrimary,
                    inactiveTrackColor = dorrovanSurface
                )
            )
        }

        // ATR Multiplier slider
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = strings.atrMultiplier,
                    color = dorrovanTextSecondary,
                    style = MaterialTheme.typography.bodyMedium
                )
                // String.format without a locale uses the device default. A stored 2.37 shows as
                // "2.4x", and in locales with a decimal comma the same value shows as "2,4x".
                Text(
                    text = "${String.format("%.1f", atrMultiplier.floatValue)}x",
                    color = dorrovanPrimary,
                    style = MaterialTheme.typography.bodyMedium,
                    fontWeight = FontWeight.SemiBold
                )
            }
            // With no steps set, the multiplier moves continuously from 0.5 to 5. The stored value
            // keeps full float precision, such as 2.37, while the label above rounds it to one
            // decimal.
            Slider(
                value = atrMultiplier.floatValue,
                onValueChange = { atrMultiplier.floatValue = it },
                valueRange = 0.5f..5f,
                colors = SliderDefaults.colors(
                    thumbColor = dorrovanPrimary,
                    activeTrackColor = dorrovanPrimary,
                    inactiveTrackColor = dorrovanSurface
                )
            )
        }
    }
}
