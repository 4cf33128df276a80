/*
 * Renders the pay-with section of a lazy list through an invoke operator declared as an extension
 * on LazyItemScope, so a caller holding an instance runs it inside an item block. The caller owns
 * all state. It passes the currency list and the current selection, and a card tap only reports
 * the tapped currency through onCurrencyChange. The highlight therefore moves only when the caller
 * recomposes with a new selectedCurrency.
 */
package io.dorrovan.trading.ui.screens.settings

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dorrovan.trading.data.api.PaymentCurrencyInfo
import io.dorrovan.trading.ui.theme.darkOnSurfaceVariant
import io.dorrovan.trading.ui.theme.darkSurfaceVariant
import io.dorrovan.trading.ui.theme.dorrovanPrimary
import io.dorrovan.trading.util.LocalStrings

private class PaymentCurrencyItems(
    private val currencies: List<PaymentCurrencyInfo>,
    private val selectedCurrency: PaymentCurrencyInfo?,
    private val onCurrencyChange: (PaymentCurrencyInfo) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        SectionTitle(LocalStrings.current.payWith)
        Spacer(modifier = Modifier.height(8.dp))
        // An empty list is treated as still loading, so a currency list that arrives empty keeps
        // showing the loading text instead of an empty section.
        if (currencies.isEmpty()) {
            Text(
                LocalStrings.current.loading,
                fontSize = 13.sp, color = darkOnSurfaceVariant
            )
        } else {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                currencies.forEach { currency ->
                    val isSelected = currency.symbol == selectedCurrency?.symbol
                    Card(
                        modifier = Modifier.fillMaxWidth()
                            .clickable { onCurrencyChange(currency) }
                            .border(
                                1.dp,
                                if (isSelected) dorrovanPrimary else Color.Transparent,
                                RoundedCornerShape(12.dp)
                            ),
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = if (isSelected) dorrovanPrimary.copy(alpha = 0.1f) else darkSurfaceVariant
                        )
                    ) {
                        // The same isSelected flag that drives the border and container colour is
                        // passed down, so the card's inner content follows the same selection
                        // rule.
                        PaymentCurrencyCardContent(currency, isSelected)
                    }
                }
            }
        }
    }
}
