/*
 * Lays out a full-screen column on the app background. A top bar holds the back button, the title
 * and optional actions, and the caller's content follows in a padded column below it.
 * EmptyStateScreen reuses it with a single placeholder line.
 */
package io.dorrovan.trading.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.dorrovan.trading.ui.theme.dorrovanBackground
import io.dorrovan.trading.ui.theme.dorrovanTextPrimary
import io.dorrovan.trading.ui.theme.dorrovanTextSecondary
import io.dorrovan.trading.util.LocalStrings

/** A screen with a title bar and a back button above its content. */
@Composable
fun ScreenScaffold(
    title: String,
    onBack: () -> Unit,
    actions: @Composable () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(Modifier.fillMaxSize().background(dorrovanBackground)) {
        Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, LocalStrings.current.back, tint = dorrovanTextPrimary)
            }
            // weight(1f) gives the title all width left after the back button and the actions.
            // This pushes the actions to the right edge, and a long title is squeezed rather than
            // pushing the actions off screen.
            Text(title, style = MaterialTheme.typography.titleLarge, color = dorrovanTextPrimary, modifier = Modifier.weight(1f))
            actions()
        }
        // content runs in ColumnScope, so callers can use weight and alignment modifiers. The 16
        // dp horizontal padding applies to everything it places.
        Column(Modifier.fillMaxSize().padding(horizontal = 16.dp), content = content)
    }
}

/** A screen that has nothing to show yet, and says so. */
@Composable
fun EmptyStateScreen(title: String, onBack: () -> Unit) = ScreenScaffold(title, onBack) {
    // The 24 dp top padding separates the message from the title bar.
    Text(LocalStrings.current.nothingToShow, color = dorrovanTextSecondary, modifier = Modifier.padding(top = 24.dp))
}
