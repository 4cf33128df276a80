/*
 * A one-argument function that ignores its item and always returns null.
 */
package io.dorrovan.trading.ui.screens.settings

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

object PlansItemKeyDefault : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
