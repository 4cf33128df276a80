/*
 * Captures card title, subtitle, icon, colour and modifier so GlassCursorCard$lambda$7 can be
 * invoked again with a Composer and flags.
 */
package io.dorrovan.trading.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

class GlassCursorCardLambda(val title: String, val subtitle: String, val icon: ImageVector, val color: Long, val modifier: Modifier, val changed: Int, val changed1: Int) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, flags: Int) {
        // The argument order here must match the parameter list of GlassCursorCard$lambda$7.
        `GlassCursorCard$lambda$7`(title, subtitle, icon, color, modifier, changed, changed1, composer, flags)
    }
}
