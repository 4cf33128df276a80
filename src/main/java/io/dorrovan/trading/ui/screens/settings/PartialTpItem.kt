/*
 * Shows the partial take-profit card in a lazy list and stores whatever full SideSettings it emits
 * as the selected side's state.
 */
package io.dorrovan.trading.ui.screens.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class PartialTpItem(
    private val currentSettings: SideSettings,
    private val selectedSide: MutableState<String>,
    private val longSettings: MutableState<SideSettings>,
    private val shortSettings: MutableState<SideSettings>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        PartialTpCard(
            settings = currentSettings,
            onSettingsChange = remember<(SideSettings) -> Unit> { { newSettings: SideSettings ->
                if (selectedSide.value == "long") {
                    // Replaces the whole object rather than copying one field, so every field the
                    // card sends overwrites the long side's stored values.
                    longSettings.value = newSettings
                } else {
                    shortSettings.value = newSettings
                }
            } }
        )
    }

}
