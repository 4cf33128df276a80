/*
 * Formats one candle cluster as text lines: the open time in UTC, then open, high and low on one
 * row, the close coloured by direction, and the volume. Every number goes through the NumberFormat
 * the caller passes in, so precision and grouping are the caller's choice.
 */
package io.dorrovan.trading.ui.screens.portfolio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.dorrovan.trading.data.models.CandleCluster
import io.dorrovan.trading.ui.theme.dorrovanGreen
import io.dorrovan.trading.ui.theme.dorrovanRed
import io.dorrovan.trading.ui.theme.dorrovanTextPrimary
import io.dorrovan.trading.ui.theme.dorrovanTextSecondary
import io.dorrovan.trading.util.Strings
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Open time, then open, high, low and close (green when it closed up) and the volume. */
@Composable
fun CandleClusterCardContent(strings: Strings, candle: CandleCluster, formatter: NumberFormat) {
    // A new SimpleDateFormat is built on each composition, fixed to US month names and UTC. The
    // time is read as epoch milliseconds, so 0 gives "Jan 1 00:00".
    val time = SimpleDateFormat("MMM d HH:mm", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(candle.time))
    Column(Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Text("$time UTC", color = dorrovanTextSecondary)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Text("${strings.openPrice} ${formatter.format(candle.open)}", color = dorrovanTextPrimary)
            Text("${strings.highPrice} ${formatter.format(candle.high)}", color = dorrovanTextPrimary)
            Text("${strings.lowPrice} ${formatter.format(candle.low)}", color = dorrovanTextPrimary)
        }
        // A close equal to the open counts as up and is drawn green.
        Text("${strings.closePrice} ${formatter.format(candle.close)}", color = if (candle.close >= candle.open) dorrovanGreen else dorrovanRed)
        // Volume uses the same formatter as prices, so it gets the same number of decimals.
        Text("${strings.volume} ${formatter.format(candle.volume)}", color = dorrovanTextSecondary)
    }
}
