/*
 * Connects the core settings card to per-side state: the card gets the current SideSettings and
 * hands back a whole replacement, stored in the long holder when the side is "long" and in the
 * short holder otherwise.
 */
package io.dorrovan.trading.ui.screens.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Core Settings Card
 */
// Call core settings card with callbacks to update local state based on selected side.
internal class CoreSettingsItem(
    private val currentSettings: SideSettings,
    private val selectedSide: MutableState<String>,
    private val longSettings: MutableState<SideSettings>,
    private val shortSettings: MutableState<SideSettings>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Remembered once with no keys; the side is read at call time, so switching sides takes
        // effect without a new lambda.
        val onSettingsChange = remember<(SideSettings) -> Unit> {
            { newSettings ->
                if (selectedSide.value == "long") {
                    longSettings.value = newSettings
                } else {
                    shortSettings.value = newSettings
                }
            }
        }
        CoreSettingsCard(
            settings = currentSettings,
            onSettingsChange = onSettingsChange
        )
    }
}
