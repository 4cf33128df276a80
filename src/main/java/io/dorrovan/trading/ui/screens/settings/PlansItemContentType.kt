/*
 * Turns an item-based content-type function into an index-based one by applying contentType to
 * items[index]; an out-of-range index throws.
 */
package io.dorrovan.trading.ui.screens.settings

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class PlansItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
