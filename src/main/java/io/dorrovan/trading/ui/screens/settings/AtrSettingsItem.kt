/*
 * Routes edits from the ATR settings card into one of two per-side settings holders. The card is
 * drawn from a fixed SideSettings snapshot. Each of its five change callbacks checks the selected
 * side when it fires and replaces that side's holder with a copy that differs in one field.
 */
package io.dorrovan.trading.ui.screens.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * ATR Settings Card
 */
// Render ATR settings card with callbacks updating selected side state.
internal class AtrSettingsItem(
    private val currentSettings: SideSettings,
    private val selectedSide: MutableState<String>,
    private val longSettings: MutableState<SideSettings>,
    private val shortSettings: MutableState<SideSettings>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Each callback is remembered without keys, so the same lambda survives recomposition. It
        // still follows side switches because it reads selectedSide.value when invoked, not when
        // created.
        val onUseAtrChange = remember<(Boolean) -> Unit> {
            {
                // Only the exact string "long" picks the long holder; every other value, including
                // an empty or misspelled one, writes to shortSettings.
                if (selectedSide.value == "long") {
                    // copy keeps every other field, and assigning a new instance to the
                    // MutableState is what notifies Compose readers. For example, toggling with
                    // side "long" gives longSettings.useAtr = true while shortSettings is
                    // untouched.
                    longSettings.value = longSettings.value.copy(useAtr = it)
                } else {
                    shortSettings.value = shortSettings.value.copy(useAtr = it)
                }
            }
        }
        val onPeriodsChange = remember<(Int) -> Unit> {
            {
                if (selectedSide.value == "long") {
                    longSettings.value = longSettings.value.copy(atrPeriods = it)
                } else {
                    shortSettings.value = shortSettings.value.copy(atrPeriods = it)
                }
            }
        }
        val onMultiplierChange = remember<(Double) -> Unit> {
            {
                if (selectedSide.value == "long") {
                    longSettings.value = longSettings.value.copy(atrMultiplierSl = it)
                } else {
                    shortSettings.value = shortSettings.value.copy(atrMultiplierSl = it)
                }
            }
        }
        val onTriggerChange = remember<(Double) -> Unit> {
            {
                if (selectedSide.value == "long") {
                    longSettings.value = longSettings.value.copy(atrTriggerPct = it)
                } else {
                    shortSettings.value = shortSettings.value.copy(atrTriggerPct = it)
                }
            }
        }
        // No range check is applied here; whatever Double the card passes for step, trigger or
        // multiplier is stored as is.
        val onStepChange = remember<(Double) -> Unit> {
            {
                if (selectedSide.value == "long") {
                    longSettings.value = longSettings.value.copy(atrStepPct = it)
                } else {
                    shortSettings.value = shortSettings.value.copy(atrStepPct = it)
                }
            }
        }
        // currentSettings only feeds the card's display; the callbacks above write to the state
        // holders instead.
        AtrSettingsCard(
            useAtr = currentSettings.useAtr,
            atrPeriods = currentSettings.atrPeriods,
            atrMultiplierSl = currentSettings.atrMultiplierSl,
            atrTriggerPct = currentSettings.atrTriggerPct,
            atrStepPct = currentSettings.atrStepPct,
            onUseAtrChange = onUseAtrChange,
            onPeriodsChange = onPeriodsChange,
            onMultiplierChange = onMultiplierChange,
            onTriggerChange = onTriggerChange,
            onStepChange = onStepChange
        )
    }
}
