/*
 * Back-arrow icon button that calls onBack when tapped.
 */
package io.dorrovan.trading.ui.screens.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
internal fun SubscriptionBackIconButton(
    onBack: () -> Unit
) {
    IconButton(onClick = onBack) {
        // A null contentDescription gives the icon no label for accessibility services.
        Icon(Icons.Default.ArrowBack, contentDescription = null)
    }
}
