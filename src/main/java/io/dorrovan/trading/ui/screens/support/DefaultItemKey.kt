package io.dorrovan.trading.ui.screens.support

import kotlin.jvm.internal.Lambda

// Default per-item lambda that yields no value for any item.
object DefaultItemKey : Lambda<Nothing?>(1), (Any?) -> Nothing? {
    /**
     * Ignores its argument, so every item maps to the same null result.
     */
    override fun invoke(item: Any?): Nothing? = null
}
