/*
 * Stores the button's text, click handler, icon, style and enabled and loading state so
 * NeuButton$lambda$1 can be called again through the (Composer?, Int) function shape.
 */
package io.dorrovan.trading.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

class NeuButtonLambda(val text: String, val onClick: () -> Unit, val modifier: Modifier, val icon: ImageVector, val enabled: Boolean, val style: NeuButtonStyle, val loading: Boolean, val changed: Int, val changed1: Int) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, flags: Int) {
        // Every field is forwarded in declaration order, and flags comes from the caller.
        `NeuButton$lambda$1`(text, onClick, modifier, icon, enabled, style, loading, changed, changed1, composer, flags)
    }
}
