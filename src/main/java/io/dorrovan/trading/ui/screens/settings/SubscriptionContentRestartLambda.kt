/*
 * Wraps a fixed set of plan, history, payment-state and callback values as a function of a
 * composer and an int, so the content can be run again with only those two supplied. Every field
 * is set once when the object is built.
 */
package io.dorrovan.trading.ui.screens.settings

import androidx.compose.runtime.Composer
import io.dorrovan.trading.data.api.PaymentCurrencyInfo
import io.dorrovan.trading.data.api.PaymentHistoryItem
import io.dorrovan.trading.data.api.PaymentInvoice
import io.dorrovan.trading.data.api.PaymentPlan

/**
 * Same captured arguments as SubscriptionContentLambda, but invoke goes through
 * subscriptionContentRestart.
 */
class SubscriptionContentRestartLambda(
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
     * The order here must match subscriptionContentRestart. Fields of the same type sit next to
     * each other: selectedPlanId and periodLabel, amountText, currency and status, and onRetry,
     * onRestore and onRefresh. If any of these were swapped, the code would still compile but
     * would pass the wrong values. The fixed flags come before the composer and updateFlags.
     */
    override fun invoke(composer: Composer, updateFlags: Int) = subscriptionContentRestart(plans, history, selectedPlanId, periodLabel, currencyInfo, amountText, currency, price, status, invoice, isBusy, onPlanSelected, onPeriodSelected, onCurrencyChange, onPay, onCancel, onRetry, onRestore, onRefresh, onInvoiceClick, changedFlags, defaultFlags, composer, updateFlags)
}
