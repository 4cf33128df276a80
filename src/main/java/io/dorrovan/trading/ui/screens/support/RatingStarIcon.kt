/*
 * Draws one star of a rating row as a 36dp icon: filled and yellow when its number is at or below
 * the shared rating state, otherwise outlined and muted. Reading intValue during composition makes
 * the star redraw when the rating changes.
 */
package io.dorrovan.trading.ui.screens.support

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarOutline
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import io.dorrovan.trading.ui.theme.dorrovanTextMuted
import io.dorrovan.trading.ui.theme.dorrovanYellow

// One star of the rating row; filled and highlighted while it is within the selected rating.
internal class RatingStarIcon(
    private val star: Int,
    private val ratingValue: MutableIntState
) {
    @Composable
    operator fun invoke() {
        // With rating 3, stars 1 to 3 are filled and star 4 upward outlined; rating 0 leaves every
        // star outlined.
        val imageVector: ImageVector = if (star <= ratingValue.intValue)
            Icons.Default.Star
        else
            Icons.Default.StarOutline
        // The tint repeats the same comparison, so shape and color always agree.
        Icon(
            imageVector,
            "$star star",
            Modifier.size(36.dp),
            if (star <= ratingValue.intValue)
                dorrovanYellow
            else
                dorrovanTextMuted
        )
    }
}
