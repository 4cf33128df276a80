/*
 * Holds every argument for subscriptionContent and passes them on when invoked, adding only the
 * composer and update flags given at call time. This lets the same call be run again later as a
 * plain function of a composer and an int. changedFlags and defaultFlags are fixed when the object
 * is built, while updateFlags can differ on each call.
 */
package io.dorrovan.trading.ui.screens.settings

import androidx.compose.runtime.Composer
import io.dorrovan.trading.data.api.PaymentCurrencyInfo
import io.dorrovan.trading.data.api.PaymentHistoryItem
import io.dorrovan.trading.data.api.PaymentInvoice
import io.dorrovan.trading.data.api.PaymentPlan

class SubscriptionContentLambda(
    val plans: List<PaymentPlan>,
    val history: List<PaymentHistoryItem>,
    val selectedPlanId: String,
    val periodLabel: String,
    val currencyInfo: PaymentCurrencyInfo,
    val amountText: String,
    val currency: String,
    val price: Double?,
    val status: String,
    val invoice: PaymentInvoice?,
    val isBusy: Boolean,
    val onPlanSelected: (PaymentPlan) -> Unit,
    val onPeriodSelected: (String) -> Unit,
    val onCurrencyChange: (String) -> Unit,
    val onPay: (String) -> Unit,
    val onCancel: (String) -> Unit,
    val onRetry: () -> Unit,
    val onRestore: () -> Unit,
    val onRefresh: () -> Unit,
    val onInvoiceClick: (PaymentInvoice) -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The argument order must match subscriptionContent's parameters. Several neighbouring
     * arguments share a type, such as the String values and the () -> Unit callbacks, so a swap
     * would still compile.
     */
    override fun invoke(composer: Composer, updateFlags: Int) = subscriptionContent(plans, history, selectedPlanId, periodLabel, currencyInfo, amountText, currency, price, status, invoice, isBusy, onPlanSelected, onPeriodSelected, onCurrencyChange, onPay, onCancel, onRetry, onRestore, onRefresh, onInvoiceClick, changedFlags, defaultFlags, composer, updateFlags)
}
