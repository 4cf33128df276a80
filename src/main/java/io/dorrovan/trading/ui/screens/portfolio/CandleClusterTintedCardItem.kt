/*
 * Shows one candle cluster as a lazy-list item in a tinted card, reusing the same content
 * composable as the untinted item.
 */
package io.dorrovan.trading.ui.screens.portfolio

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import io.dorrovan.trading.data.models.CandleCluster
import io.dorrovan.trading.util.Strings
import java.text.NumberFormat

@Composable
fun LazyItemScope.CandleClusterTintedCardItem(
    strings: Strings,
    candle: CandleCluster,
    formatter: NumberFormat
) {
    // The container is the theme's surface variant at alpha 0.5, so half of the background behind
    // it shows through.
    Card(
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f)),
    ) {
        CandleClusterCardContent(strings, candle, formatter)
    }
}
