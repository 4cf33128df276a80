/*
 * Returns null for any item, and one shared instance is exposed as INSTANCE.
 */
package io.dorrovan.trading.ui.screens.settings

class HistoryTabItemContentTypeDefault : Function1<Any?, Void?> {
   override fun invoke(item: Any?): Void? = null

   companion object {
      @JvmField
      val INSTANCE = HistoryTabItemContentTypeDefault()
   }
}
