package io.dorrovan.trading.ui.screens.support

import kotlin.jvm.internal.Lambda

// Maps a list index to the key of the item at that index.
class ItemKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : Lambda<Any>(1), (Int) -> Any {
    /**
     * The index must lie within items; List.get throws IndexOutOfBoundsException otherwise.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
