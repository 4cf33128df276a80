/*
 * Shows the DCA card in a lazy list and stores its three edits, the enabled flag and two
 * percentages, in the selected side's settings state. The values shown come from currentSettings,
 * while each remembered callback reads selectedSide when it runs and writes a copy of longSettings
 * or shortSettings.
 */
package io.dorrovan.trading.ui.screens.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class DcaItem(
    private val currentSettings: SideSettings,
    private val selectedSide: MutableState<String>,
    private val longSettings: MutableState<SideSettings>,
    private val shortSettings: MutableState<SideSettings>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        val onEnabledChange = remember<(Boolean) -> Unit> { { enabled: Boolean ->
            if (selectedSide.value == "long") {
                // Copying from the state's current value keeps the other fields, including ones
                // just changed by another callback, rather than the possibly older
                // currentSettings.
                longSettings.value = longSettings.value.copy(dcaEnabled = enabled)
            } else {
                shortSettings.value = shortSettings.value.copy(dcaEnabled = enabled)
            }
        } }
        // Both percentage callbacks follow the same pattern, and any side value other than "long"
        // goes to shortSettings.
        val onPct1Change = remember<(Double) -> Unit> { { pct: Double ->
            if (selectedSide.value == "long") {
                longSettings.value = longSettings.value.copy(dcaPct1 = pct)
            } else {
                shortSettings.value = shortSettings.value.copy(dcaPct1 = pct)
            }
        } }
        val onPct2Change = remember<(Double) -> Unit> { { pct: Double ->
            if (selectedSide.value == "long") {
                longSettings.value = longSettings.value.copy(dcaPct2 = pct)
            } else {
                shortSettings.value = shortSettings.value.copy(dcaPct2 = pct)
            }
        } }
        DcaSettingsCard(
            enabled = currentSettings.dcaEnabled,
            pct1 = currentSettings.dcaPct1,
            pct2 = currentSettings.dcaPct2,
            onEnabledChange = onEnabledChange,
            onPct1Change = onPct1Change,
            onPct2Change = onPct2Change
        )
    }

}
