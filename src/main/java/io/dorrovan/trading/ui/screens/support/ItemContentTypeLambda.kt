package io.dorrovan.trading.ui.screens.support

import kotlin.jvm.internal.Lambda

// Maps a list index to the content type of the item at that index.
class ItemContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Lambda<Any?>(1), (Int) -> Any? {
    /**
     * Reads items at call time, so the list must still hold this index.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
