/*
 * Chooses what the pay button shows: a small white spinner while isLoading is true, otherwise the
 * bold localized pay-now label.
 */
package io.dorrovan.trading.ui.screens.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dorrovan.trading.util.LocalStrings

@Composable
internal fun RowScope.PayButtonContent(isLoading: Boolean) {
    if (isLoading) {
        // The spinner has a fixed 22dp size and white color, independent of the button's content
        // color.
        CircularProgressIndicator(
            modifier = Modifier.size(22.dp),
            color = Color.White,
            strokeWidth = 2.dp,
        )
    } else {
        Text(
            text = LocalStrings.current.payNow,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
