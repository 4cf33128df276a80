/*
 * Holds every argument of one AnimatedPrice$lambda$14 call so that call can be run later as a
 * (Composer?, Int) function.
 */
package io.dorrovan.trading.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

class AnimatedPriceLambda(val value: Double, val modifier: Modifier, val style: TextStyle, val prefix: String, val suffix: String, val color: Long, val changed: Int, val changed1: Int) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, flags: Int) {
        // The stored change values and the incoming flags pass through unchanged.
        `AnimatedPrice$lambda$14`(value, modifier, style, prefix, suffix, color, changed, changed1, composer, flags)
    }
}
