/*
 * Wraps setTpPercent on a view model as a callable reference that takes one nullable Double
 * percentage, matching the declared arity of 1.
 */
package io.dorrovan.trading.ui.screens.trading

import kotlin.jvm.internal.FunctionReferenceImpl

internal class SetTpPercentRef(target: Any?) : FunctionReferenceImpl(
    1,
    target,
    ManualTradingViewModel::class.java,
    "setTpPercent",
    "setTpPercent(Ljava/lang/Double;)V",
    0
), (Double?) -> Any? {
    /**
     * The target must be a ManualTradingViewModel, or this cast throws ClassCastException.
     */
    override operator fun invoke(percent: Double?) {
        (this.receiver as ManualTradingViewModel).setTpPercent(percent)
    }
}
