/*
 * Wraps setStopLoss on a view model as a callable reference that takes one nullable Double price,
 * matching its boxed-Double signature.
 */
package io.dorrovan.trading.ui.screens.trading

import kotlin.jvm.internal.FunctionReferenceImpl

internal class SetStopLossRef(target: Any?) : FunctionReferenceImpl(
    1,
    target,
    ManualTradingViewModel::class.java,
    "setStopLoss",
    "setStopLoss(Ljava/lang/Double;)V",
    0
), (Double?) -> Any? {
    /**
     * The target must be a ManualTradingViewModel, or this cast throws ClassCastException.
     */
    override operator fun invoke(price: Double?) {
        (this.receiver as ManualTradingViewModel).setStopLoss(price)
    }
}
