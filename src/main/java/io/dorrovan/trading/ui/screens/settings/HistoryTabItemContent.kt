/*
 * Draws one row of a lazy list of payment history entries by looking up the entry at the given
 * index and passing it to HistoryItemCard. Before drawing, it checks whether the scope and index
 * arguments changed, and it skips the row when the composer allows skipping.
 */
package io.dorrovan.trading.ui.screens.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import io.dorrovan.trading.data.api.PaymentHistoryItem

class HistoryTabItemContent(
    private val items: List<PaymentHistoryItem>
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        sourceInformation(composer, "C152@7074L22:LazyDsl.kt#428nma")
        // Track which inputs changed so the item can be skipped when nothing did
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }
        // The index only gets checked when the caller left the 0x30 bits unset: 32 means the index
        // changed and 16 means it did not.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // 0x93 keeps the bits 128, 16, 2 and 1, so a skip needs 146: scope unchanged (2), index
        // unchanged (16), bit 128 set and bit 1 clear. For example, dirty 0xA2 masks to 130, so
        // the row is drawn.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-632812321, dirty, -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
            }
            // The index must lie inside items, or this throws.
            val item = items[index]
            composer.startReplaceGroup(-546292259)
            HistoryItemCard(item, composer, 0)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
