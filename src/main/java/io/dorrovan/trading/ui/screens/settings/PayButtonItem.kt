/*
 * Renders the full-width pay button as a lazy list item, with 8dp of space above it and 24dp
 * below. The button is enabled only when a plan and a currency are both selected and nothing is
 * loading. Its content comes from PayButtonContent, which swaps the label for a spinner while
 * loading.
 */
package io.dorrovan.trading.ui.screens.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.dorrovan.trading.data.api.PaymentCurrencyInfo
import io.dorrovan.trading.ui.theme.dorrovanPrimary

@Composable
internal fun LazyItemScope.PayButtonItem(
    selectedPlan: String?,
    selectedCurrency: PaymentCurrencyInfo?,
    isLoading: Boolean,
    onPay: () -> Unit,
) {
    Spacer(modifier = Modifier.height(8.dp))
    // Pay button
    val canPay = selectedPlan != null && selectedCurrency != null && !isLoading
    Button(
        onClick = onPay,
        modifier = Modifier.fillMaxWidth().height(52.dp),
        enabled = canPay,
        shape = RoundedCornerShape(14.dp),
        colors =
            ButtonDefaults.buttonColors(
                containerColor = dorrovanPrimary,
                disabledContainerColor = dorrovanPrimary.copy(alpha = 0.3f),
            ),
        content = { PayButtonContent(isLoading = isLoading) },
    )
    Spacer(modifier = Modifier.height(24.dp))
}
