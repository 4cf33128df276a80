/*
 * Wraps toggleTpSlMode on a view model as a callable reference that takes no arguments, matching
 * its arity of 0.
 */
package io.dorrovan.trading.ui.screens.trading

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ToggleTpSlModeRef(target: Any?) : FunctionReferenceImpl(
    0,
    target,
    ManualTradingViewModel::class.java,
    "toggleTpSlMode",
    "toggleTpSlMode()V",
    0
), () -> Any? {
    /**
     * The target must be a ManualTradingViewModel, or this cast throws.
     */
    override operator fun invoke() {
        (this.receiver as ManualTradingViewModel).toggleTpSlMode()
    }
}
