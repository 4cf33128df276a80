/*
 * Renders the network picker for one already chosen currency as a row of equal-width chips, one
 * per entry in that currency's networks list. Because selectedCurrency is non-null, the caller
 * must emit this section only after a currency has been picked. As with the currency list, a tap
 * only reports the network string through onNetworkChange. The chip highlight changes only when
 * the caller recomposes with a new selectedNetwork.
 */
package io.dorrovan.trading.ui.screens.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dorrovan.trading.data.api.PaymentCurrencyInfo
import io.dorrovan.trading.ui.theme.darkOnSurfaceVariant
import io.dorrovan.trading.ui.theme.darkSurfaceVariant
import io.dorrovan.trading.ui.theme.dorrovanPrimary
import io.dorrovan.trading.ui.theme.glassBorder
import io.dorrovan.trading.util.LocalStrings

private class PaymentNetworkItems(
    private val selectedCurrency: PaymentCurrencyInfo,
    private val selectedNetwork: String?,
    private val onNetworkChange: (String) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        SectionTitle(LocalStrings.current.network)
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // An empty networks list leaves only the title and spacer, with an empty row beneath
            // them.
            selectedCurrency.networks.forEach { network ->
                val isSelected = network == selectedNetwork
                Box(
                    modifier = Modifier.weight(1f)
                        .clip(RoundedCornerShape(10.dp))
                        .background(
                            if (isSelected) dorrovanPrimary.copy(alpha = 0.2f) else darkSurfaceVariant
                        )
                        .clickable { onNetworkChange(network) }
                        .border(
                            1.dp,
                            if (isSelected) dorrovanPrimary else glassBorder,
                            RoundedCornerShape(10.dp)
                        )
                        .padding(10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        network,
                        fontSize = 12.sp,
                        fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                        color = if (isSelected) dorrovanPrimary else darkOnSurfaceVariant
                    )
                }
            }
        }
    }
}
