/*
 * Turns an item-based key function into an index-based one by applying key to items[index]; an
 * out-of-range index throws.
 */
package io.dorrovan.trading.ui.screens.settings

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class PlansItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
