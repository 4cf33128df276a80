/*
 * Shows a primary-tinted check mark only while the selected exchange in the settings state equals
 * this code.
 */
package io.dorrovan.trading.ui.screens.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class ExchangeCheckIcon(
    private val code: String,
    private val uiState: State<SettingsUiState>,
) {
    @Composable
    operator fun invoke() {
        // Reading the state here redraws the mark when the exchange changes, and nothing is drawn
        // when the codes differ.
        if (uiState.value.exchange == code) {
            Icon(
                Icons.Default.Check,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.primary,
            )
        }
    }
}
