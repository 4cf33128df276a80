/*
 * Fixed ARGB colors for the dark theme and for screens that use them directly; glassBorder is
 * translucent white.
 */
package io.dorrovan.trading.ui.theme

import androidx.compose.ui.graphics.Color

// The palette of res/values/colors.xml, for Compose.
val dorrovanBackground = Color(0xFF0B0E14)
val dorrovanSurface = Color(0xFF151A23)
val dorrovanCard = Color(0xFF1C2230)
val dorrovanBorder = Color(0xFF2A3140)
val dorrovanPrimary = Color(0xFFF0B90B)
val dorrovanGreen = Color(0xFF0ECB81)
val dorrovanRed = Color(0xFFF6465D)
val dorrovanYellow = Color(0xFFFFC107)
val dorrovanBlue = Color(0xFF2196F3)
val dorrovanTextPrimary = Color(0xFFF1F3F5)
val dorrovanTextSecondary = Color(0xFF9AA3B2)
val dorrovanTextMuted = Color(0xFF6B7385)
/**
 * These aliases follow the dorrovan values, so changing a base color changes them too.
 */
val darkSurface = dorrovanSurface
val darkSurfaceVariant = Color(0xFF232A38)
val darkSurfaceHighlight = Color(0xFF2E3647)
val darkOnSurfaceVariant = dorrovanTextSecondary
val darkOnSurfaceMuted = dorrovanTextMuted
val glassBorder = Color(0x33FFFFFF)
val neutralGray = Color(0xFF848E9C)

