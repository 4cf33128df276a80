/*
 * Stores the chip's text, click handler, optional items list, icon and enabled and selected state
 * for a later NeuFilterChip$lambda$26 call made through invoke.
 */
package io.dorrovan.trading.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

class NeuFilterChipLambda(val text: String, val onClick: () -> Unit, val modifier: Modifier, val items: List<Any?>?, val icon: ImageVector, val enabled: Boolean, val selected: Boolean, val changed: Int, val changed1: Int) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, flags: Int) {
        // The items list may be null and is passed on as it is.
        `NeuFilterChip$lambda$26`(text, onClick, modifier, items, icon, enabled, selected, changed, changed1, composer, flags)
    }
}
