/*
 * Shows the break-even card in a lazy list and writes its edits into the selected side's settings
 * state. The card displays currentSettings, and each callback copies the long or short
 * SideSettings with one field changed, so the card shows the change once the caller recomposes
 * with new settings.
 */
package io.dorrovan.trading.ui.screens.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class BreakEvenItem(
    private val currentSettings: SideSettings,
    private val selectedSide: MutableState<String>,
    private val longSettings: MutableState<SideSettings>,
    private val shortSettings: MutableState<SideSettings>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        val onEnabledChange = remember<(Boolean) -> Unit> { { enabled: Boolean ->
            if (selectedSide.value == "long") {
                longSettings.value = longSettings.value.copy(beEnabled = enabled)
            } else {
                shortSettings.value = shortSettings.value.copy(beEnabled = enabled)
            }
        } }
        val onTriggerChange = remember<(Double) -> Unit> { { trigger: Double ->
            if (selectedSide.value == "long") {
                longSettings.value = longSettings.value.copy(beTriggerPct = trigger)
            } else {
                shortSettings.value = shortSettings.value.copy(beTriggerPct = trigger)
            }
        } }
        BreakEvenCard(
            enabled = currentSettings.beEnabled,
            triggerPct = currentSettings.beTriggerPct,
            onEnabledChange = onEnabledChange,
            onTriggerChange = onTriggerChange
        )
    }

}
