/*
 * Draws the leverage part of a settings screen: a title, a slider from 1 to 100, and end labels.
 * The chosen value lives in a MutableFloatState that the caller hands in. The slider writes each
 * change straight into that state, so anything reading it sees the new leverage. Because the state
 * is read during composition, the slider and its colours redraw on every change.
 */
package io.dorrovan.trading.ui.screens.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import io.dorrovan.trading.ui.theme.dorrovanSurface
import io.dorrovan.trading.ui.theme.dorrovanTextPrimary
import io.dorrovan.trading.ui.theme.dorrovanTextSecondary
import io.dorrovan.trading.util.Strings
import kotlin.math.roundToInt

class LeverageColumnContent(
    private val strings: Strings,
    private val leverage: MutableFloatState,
) {
    /**
     * Declared as an extension on ColumnScope inside the class, so it can only be called where
     * both an instance and a ColumnScope receiver are in scope, for example inside a Column
     * through with(content) { invoke() }.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(strings.adjustLeverage, color = dorrovanTextPrimary, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)

            // 98 steps between the ends give the 100 whole values 1..100; a stop can land just below
            // its whole value, so the colour takes the value rounded.
            Slider(value = leverage.value, onValueChange = { leverage.value = it }, modifier = Modifier.fillMaxWidth(), valueRange = 1f..100f, steps = 98, colors = SliderDefaults.colors(thumbColor = getLeverageColor(leverage.value.roundToInt()), activeTrackColor = getLeverageColor(leverage.value.roundToInt()), inactiveTrackColor = dorrovanSurface))

            // These labels are fixed text and must be changed together with valueRange if the
            // slider's ends move.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                Text("1x", color = dorrovanTextSecondary, style = MaterialTheme.typography.bodySmall)
                Text("100x", color = dorrovanTextSecondary, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}
