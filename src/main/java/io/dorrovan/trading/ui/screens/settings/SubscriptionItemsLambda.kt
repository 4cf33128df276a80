/*
 * Packs the arguments for subscriptionItems into a function of LazyListScope, so it can be handed
 * over as a list content builder and later called with the scope. The parameter order differs from
 * the subscription content wrappers.
 */
package io.dorrovan.trading.ui.screens.settings

import androidx.compose.foundation.lazy.LazyListScope
import io.dorrovan.trading.data.api.PaymentCurrencyInfo
import io.dorrovan.trading.data.api.PaymentHistoryItem
import io.dorrovan.trading.data.api.PaymentInvoice
import io.dorrovan.trading.data.api.PaymentPlan

class SubscriptionItemsLambda(
    val currencyInfo: PaymentCurrencyInfo,
    val plans: List<PaymentPlan>,
    val selectedPlanId: String,
    val onPlanSelected: (PaymentPlan) -> Unit,
    val periodLabel: String,
    val onPeriodSelected: (String) -> Unit,
    val price: Double?,
    val history: List<PaymentHistoryItem>,
    val onHistoryFilter: (String) -> Unit,
    val invoiceId: String,
    val onInvoiceClick: (PaymentInvoice) -> Unit,
    val currency: String,
    val status: String,
    val onCurrencyChange: (String) -> Unit,
    val onRetry: () -> Unit,
    val isBusy: Boolean,
    val onDismiss: () -> Unit
) : Function1<LazyListScope, Unit> {
    /**
     * The scope is passed last, after every captured field. invoiceId, currency and status are
     * neighbouring Strings, and onRetry and onDismiss share a type, so a swapped argument would
     * compile without error.
     */
    override fun invoke(scope: LazyListScope) = subscriptionItems(currencyInfo, plans, selectedPlanId, onPlanSelected, periodLabel, onPeriodSelected, price, history, onHistoryFilter, invoiceId, onInvoiceClick, currency, status, onCurrencyChange, onRetry, isBusy, onDismiss, scope)
}
