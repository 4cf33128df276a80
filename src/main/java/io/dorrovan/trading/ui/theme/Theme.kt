/*
 * Wraps content in MaterialTheme with one dark color scheme built from the palette, so Material
 * components pick up these colors. Slots not listed keep darkColorScheme's defaults.
 */
package io.dorrovan.trading.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable

private val colors = darkColorScheme(
    primary = dorrovanPrimary,
    onPrimary = dorrovanBackground,
    secondary = dorrovanBlue,
    background = dorrovanBackground,
    onBackground = dorrovanTextPrimary,
    surface = dorrovanSurface,
    onSurface = dorrovanTextPrimary,
    surfaceVariant = darkSurfaceVariant,
    onSurfaceVariant = darkOnSurfaceVariant,
    error = dorrovanRed,
    outline = dorrovanBorder,
)

@Composable
fun DorrovanTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = colors, content = content)
}
