/*
 * Adds a background gradient that slides along the x axis without end, restarting every 1200 ms.
 * The composable invoke creates an infinite transition, reads its animated offset, and returns the
 * given modifier with a gradient brush placed at that offset.
 */
package io.dorrovan.trading.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import io.dorrovan.trading.ui.theme.darkSurfaceHighlight

internal object ShimmerEffect : @Composable (Modifier) -> Modifier {

    @Composable
    override fun invoke(modifier: Modifier): Modifier {
        val transition = rememberInfiniteTransition(label = "shimmer")
        // Over each 1200 ms cycle the value rises linearly from 0 to 1000, then jumps back to 0.
        val translateAnim by transition.animateFloat(
            initialValue = 0f,
            targetValue = 1000f,
            animationSpec = infiniteRepeatable(
                animation = tween(1200, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "shimmer"
        )
        return modifier.background(
            brush = Brush.linearGradient(
                colors = listOf(
                    darkSurfaceHighlight.copy(alpha = 0.6f),
                    darkSurfaceHighlight.copy(alpha = 0.2f),
                    darkSurfaceHighlight.copy(alpha = 0.6f)
                ),
                start = Offset(translateAnim - 500, 0f),
                end = Offset(translateAnim, 0f)
            )
        )
    }
}
