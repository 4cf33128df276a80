/*
 * Renders the dollar-cost-averaging part of a settings screen as a toggle plus two loss-trigger
 * sliders, all drawn into the caller's column. The composable holds no state of its own: the
 * caller passes in each current value and gets every change back through the matching callback.
 * The switch or a slider only moves once the caller passes the new value back in. The two slider
 * sections are composed only while the toggle is on.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.dorrovan.trading.ui.theme.dorrovanPrimary
import io.dorrovan.trading.ui.theme.dorrovanRed
import io.dorrovan.trading.ui.theme.dorrovanSurface
import io.dorrovan.trading.ui.theme.dorrovanTextPrimary
import io.dorrovan.trading.ui.theme.dorrovanTextSecondary
import io.dorrovan.trading.ui.theme.dorrovanYellow
import io.dorrovan.trading.util.Strings

/**
 * Declared on ColumnScope, so it can only be called inside a Column; the row and sliders it emits
 * stack in that column rather than in a wrapper of their own.
 */
@Composable
fun ColumnScope.DcaSettingsContent(
    s: Strings,
    useDCA: Boolean, onUseDCAChange: (Boolean) -> Unit,
    dcaLevel1Pct: Float, onDcaLevel1Change: (Float) -> Unit,
    dcaLevel2Pct: Float, onDcaLevel2Change: (Float) -> Unit,
) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Column {
            Text(s.enableDca, style = MaterialTheme.typography.bodyLarge, fontWeight = FontWeight.Medium, color = dorrovanTextPrimary)
            Text(s.dcaDollarCostAvg, style = MaterialTheme.typography.bodySmall, color = dorrovanTextSecondary)
        }
        Switch(
            checked = useDCA,
            onCheckedChange = onUseDCAChange,
            colors = SwitchDefaults.colors(checkedThumbColor = dorrovanPrimary, checkedTrackColor = dorrovanPrimary.copy(alpha = 0.5f))
        )
    }

    // Turning the toggle off only removes the sliders from the screen; the two percentages stay
    // with the caller and reappear unchanged when it is turned back on.
    if (useDCA) {
        Spacer(Modifier.height(8.dp))

        // DCA Level 1
        Column {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                Text(s.dcaLevel1Trigger, style = MaterialTheme.typography.bodyMedium, color = dorrovanTextSecondary)
                // toInt truncates toward zero, so a value of 12.7 is shown as "-12%"; the minus
                // sign is added here because the slider value itself is a positive loss
                // percentage.
                Text("-${dcaLevel1Pct.toInt()}%", style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.SemiBold, color = dorrovanYellow)
            }
            // No steps are given, so the slider reports any float between 5 and 30, not just whole
            // percents.
            Slider(
                value = dcaLevel1Pct, onValueChange = onDcaLevel1Change, valueRange = 5f..30f,
                colors = SliderDefaults.colors(thumbColor = dorrovanYellow, activeTrackColor = dorrovanYellow, inactiveTrackColor = dorrovanSurface)
            )
            Text("Add to position when unrealized loss reaches ${dcaLevel1Pct.toInt()}%", style = MaterialTheme.typography.bodySmall, color = dorrovanTextSecondary)
        }

        Spacer(Modifier.height(8.dp))

        // DCA Level 2
        Column {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                Text(s.dcaLevel2Trigger, style = MaterialTheme.typography.bodyMedium, color = dorrovanTextSecondary)
                Text("-${dcaLevel2Pct.toInt()}%", style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.SemiBold, color = dorrovanRed)
            }
            // This range of 15 to 50 overlaps the first level's 5 to 30 between 15 and 30, so
            // level 2 can be set lower than level 1; no ordering between the two is applied here.
            Slider(
                value = dcaLevel2Pct, onValueChange = onDcaLevel2Change, valueRange = 15f..50f,
                colors = SliderDefaults.colors(thumbColor = dorrovanRed, activeTrackColor = dorrovanRed, inactiveTrackColor = dorrovanSurface)
            )
            Text("Add to position when unrealized loss reaches ${dcaLevel2Pct.toInt()}%", style = MaterialTheme.typography.bodySmall, color = dorrovanTextSecondary)
        }
    }
}
