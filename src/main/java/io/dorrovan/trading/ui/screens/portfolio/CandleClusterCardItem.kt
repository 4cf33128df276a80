/*
 * Shows one candle cluster as a lazy-list item inside a Material 3 card with default colors.
 */
package io.dorrovan.trading.ui.screens.portfolio

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import io.dorrovan.trading.data.models.CandleCluster
import io.dorrovan.trading.util.Strings
import java.text.NumberFormat

@Composable
fun LazyItemScope.CandleClusterCardItem(
    strings: Strings,
    candle: CandleCluster,
    formatter: NumberFormat
) {
    // Default card colors; all three arguments pass unchanged to the shared content composable.
    Card {
        CandleClusterCardContent(strings, candle, formatter)
    }
}
