/*
 * A callable object that passes the view model and the screen's mutable state holders to
 * invokeAction, so it can be used anywhere a () -> Unit is expected.
 */
package io.dorrovan.trading.ui.screens.settings

import androidx.compose.runtime.MutableState

class SubscriptionScreenAction(
    private val viewModel: SubscriptionViewModel,
    private val selectedPlan: MutableState<String?>,
    private val selectedFrequency: MutableState<String>,
    private val paymentMethod: MutableState<String>,
    private val errorMessage: MutableState<String?>,
    private val terminatePayment: MutableState<Boolean?>
) : () -> Unit {
    override fun invoke() {
        invokeAction(viewModel, selectedPlan, selectedFrequency, paymentMethod, errorMessage, terminatePayment)
    }
}
