/*
 * Turns a row index into a key by applying key to items[index].
 */
package io.dorrovan.trading.ui.screens.settings

public class HistoryTabItemKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>) : Function1<Int, Any?>
{
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
