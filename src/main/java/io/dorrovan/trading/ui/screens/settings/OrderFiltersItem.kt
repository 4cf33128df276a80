/*
 * Connects the order filters card to per-side state, storing each whole SideSettings the card
 * emits into the long holder when the selected side is "long" and into the short holder for any
 * other value.
 */
package io.dorrovan.trading.ui.screens.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Order Filters Card
 */
// Render order filters card with callbacks mapping to selected side state.
internal class OrderFiltersItem(
    private val currentSettings: SideSettings,
    private val selectedSide: MutableState<String>,
    private val longSettings: MutableState<SideSettings>,
    private val shortSettings: MutableState<SideSettings>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val onSettingsChange = remember<(SideSettings) -> Unit> {
            { newSettings ->
                if (selectedSide.value == "long") {
                    // The holder takes newSettings whole, with no merge against its previous
                    // value.
                    longSettings.value = newSettings
                } else {
                    shortSettings.value = newSettings
                }
            }
        }
        OrderFiltersCard(
            settings = currentSettings,
            onSettingsChange = onSettingsChange
        )
    }
}
