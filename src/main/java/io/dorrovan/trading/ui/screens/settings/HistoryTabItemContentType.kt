/*
 * Turns a row index into the content type that contentType gives for items[index].
 */
package io.dorrovan.trading.ui.screens.settings

class HistoryTabItemContentType<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any?
        = contentType(items[index])
}
