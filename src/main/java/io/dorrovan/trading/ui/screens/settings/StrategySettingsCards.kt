/*
 * Builds the cards of the strategy settings form. Every card shares one titled container, switches
 * use a row that toggles as a whole, and numeric inputs go through DoubleField. Cards that take a
 * SideSettings report each edit as a full copy with one field replaced, and the caller decides
 * which side stores it. The ATR, break-even and DCA cards instead take single values and one
 * callback per field. Fields tied to a switch are shown only while it is on, but their values stay
 * in the settings while hidden.
 */
package io.dorrovan.trading.ui.screens.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import io.dorrovan.trading.ui.screens.trading.NumberField
import io.dorrovan.trading.ui.theme.dorrovanCard
import io.dorrovan.trading.ui.theme.dorrovanPrimary
import io.dorrovan.trading.ui.theme.dorrovanTextPrimary
import io.dorrovan.trading.util.LocalStrings

/**
 * A rounded, card-colored column with 12dp padding and 6dp gaps, with the title in the primary
 * color above the content.
 */
@Composable
private fun SettingsCard(title: String, content: @Composable ColumnScope.() -> Unit) =
    Column(Modifier.fillMaxWidth().background(dorrovanCard, RoundedCornerShape(12.dp)).padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(title, style = MaterialTheme.typography.titleMedium, color = dorrovanPrimary)
        content()
    }

/** The whole row is the switch, so its label toggles it too. */
@Composable
private fun SwitchRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) =
    Row(Modifier.toggleable(checked, role = Role.Switch, onValueChange = onChange), verticalAlignment = Alignment.CenterVertically) {
        Text(label, color = dorrovanTextPrimary, modifier = Modifier.weight(1f))
        // The switch gets no click handler, so taps on it fall to the row's toggleable and the row
        // is announced once as a switch.
        Switch(checked, null)
    }

/** A number field that keeps the last valid value while the text is not a number. */
@Composable
private fun DoubleField(value: Double, label: String, onChange: (Double) -> Unit) = NumberField(value, { it?.let(onChange) }, label)

@Composable
fun CoreSettingsCard(settings: SideSettings, onSettingsChange: (SideSettings) -> Unit) {
    val s = LocalStrings.current
    SettingsCard(s.coreSettings) {
        // Each edit copies the incoming settings, so the rest of the side's values pass through
        // unchanged.
        SwitchRow(s.strategyEnabled, settings.enabled) { onSettingsChange(settings.copy(enabled = it)) }
        DoubleField(settings.percent, s.entryPercent) { onSettingsChange(settings.copy(percent = it)) }
        DoubleField(settings.tpPercent, s.takeProfitPercent) { onSettingsChange(settings.copy(tpPercent = it)) }
        DoubleField(settings.slPercent, s.stopLossPercent) { onSettingsChange(settings.copy(slPercent = it)) }
    }
}

@Composable
fun OrderFiltersCard(settings: SideSettings, onSettingsChange: (SideSettings) -> Unit) {
    val s = LocalStrings.current
    SettingsCard(s.orderFilters) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Only the two values market and limit can be picked here. The chip whose value equals
            // orderType is selected.
            listOf("market" to s.market, "limit" to s.limit).forEach { (type, label) ->
                FilterChip(settings.orderType == type, { onSettingsChange(settings.copy(orderType = type)) }, label = { Text(label) })
            }
        }
        // Hidden unless the order type is limit. The stored offset is kept while hidden.
        if (settings.orderType == "limit") DoubleField(settings.limitOffsetPct, s.limitOffsetPercent) { onSettingsChange(settings.copy(limitOffsetPct = it)) }
        // Edited as a double and truncated back, so 5.9 becomes 5 and -0.5 becomes 0.
        DoubleField(settings.maxPositions.toDouble(), s.maxPositions) { onSettingsChange(settings.copy(maxPositions = it.toInt())) }
        // Direction and coins group are free text and are stored as typed on every keystroke.
        OutlinedTextField(settings.direction, { onSettingsChange(settings.copy(direction = it)) }, label = { Text(s.direction) }, singleLine = true, modifier = Modifier.fillMaxWidth())
        OutlinedTextField(settings.coinsGroup, { onSettingsChange(settings.copy(coinsGroup = it)) }, label = { Text(s.coinsGroup) }, singleLine = true, modifier = Modifier.fillMaxWidth())
    }
}

@Composable
fun AtrSettingsCard(
    useAtr: Boolean,
    atrPeriods: Int,
    atrMultiplierSl: Double,
    atrTriggerPct: Double,
    atrStepPct: Double,
    onUseAtrChange: (Boolean) -> Unit,
    onPeriodsChange: (Int) -> Unit,
    onMultiplierChange: (Double) -> Unit,
    onTriggerChange: (Double) -> Unit,
    onStepChange: (Double) -> Unit,
) {
    val s = LocalStrings.current
    SettingsCard(s.atrSettings) {
        SwitchRow(s.useAtrForSlTp, useAtr, onUseAtrChange)
        if (useAtr) {
            // Periods are edited as a double and truncated, so 14.7 becomes 14.
            DoubleField(atrPeriods.toDouble(), s.atrPeriods) { onPeriodsChange(it.toInt()) }
            DoubleField(atrMultiplierSl, s.atrMultiplier, onMultiplierChange)
            DoubleField(atrTriggerPct, s.atrTriggerPercent, onTriggerChange)
            DoubleField(atrStepPct, s.atrStepPercent, onStepChange)
        }
    }
}

@Composable
fun BreakEvenCard(enabled: Boolean, triggerPct: Double, onEnabledChange: (Boolean) -> Unit, onTriggerChange: (Double) -> Unit) {
    val s = LocalStrings.current
    SettingsCard(s.breakEven) {
        // Only the switch and the trigger are edited here. The trigger field appears once the
        // switch is on.
        SwitchRow(s.moveStopToEntry, enabled, onEnabledChange)
        if (enabled) DoubleField(triggerPct, s.breakEvenTrigger, onTriggerChange)
    }
}

@Composable
fun DcaSettingsCard(
    enabled: Boolean,
    pct1: Double,
    pct2: Double,
    onEnabledChange: (Boolean) -> Unit,
    onPct1Change: (Double) -> Unit,
    onPct2Change: (Double) -> Unit,
) {
    val s = LocalStrings.current
    // Both level triggers are shown only while DCA is on.
    SettingsCard("DCA") {
        SwitchRow(s.enableDca, enabled, onEnabledChange)
        if (enabled) {
            DoubleField(pct1, s.dcaLevel1Trigger, onPct1Change)
            DoubleField(pct2, s.dcaLevel2Trigger, onPct2Change)
        }
    }
}

@Composable
fun PartialTpCard(settings: SideSettings, onSettingsChange: (SideSettings) -> Unit) {
    val s = LocalStrings.current
    SettingsCard(s.partialTp) {
        // The section title and the switch label use the same string.
        SwitchRow(s.partialTp, settings.partialTpEnabled) { onSettingsChange(settings.copy(partialTpEnabled = it)) }
        // The four trigger and close fields appear only while partial take profit is on.
        if (settings.partialTpEnabled) {
            DoubleField(settings.partialTp1TriggerPct, s.tp1Trigger) { onSettingsChange(settings.copy(partialTp1TriggerPct = it)) }
            DoubleField(settings.partialTp1ClosePct, s.tp1Close) { onSettingsChange(settings.copy(partialTp1ClosePct = it)) }
            DoubleField(settings.partialTp2TriggerPct, s.tp2Trigger) { onSettingsChange(settings.copy(partialTp2TriggerPct = it)) }
            DoubleField(settings.partialTp2ClosePct, s.tp2Close) { onSettingsChange(settings.copy(partialTp2ClosePct = it)) }
        }
    }
}
