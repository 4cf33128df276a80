/*
 * Renders the subscription screen as a three-tab layout (plans, payment, history) whose body shows
 * a spinner, an error with a retry button, or the content of the selected tab. Every piece of user
 * selection (tab index, plan, duration, currency, network, promo code) is held by the caller in
 * mutable state holders; this composable reads them and writes them only through the tab
 * callbacks. Loaded data comes from the SubscriptionUiState value, while user actions are
 * forwarded to the view model. Picking a plan on the first tab stores it and jumps straight to the
 * payment tab.
 */
package io.dorrovan.trading.ui.screens.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dorrovan.trading.data.api.PaymentCurrencyInfo
import io.dorrovan.trading.ui.theme.darkSurface
import io.dorrovan.trading.ui.theme.dorrovanGreen
import io.dorrovan.trading.ui.theme.dorrovanPrimary
import io.dorrovan.trading.ui.theme.dorrovanRed

@Composable
fun SubscriptionScreenContent(
    padding: PaddingValues,
    viewModel: SubscriptionViewModel,
    selectedTab: MutableIntState,
    state: State<SubscriptionUiState>,
    selectedPlan: MutableState<String?>,
    selectedDuration: MutableState<String>,
    selectedCurrency: MutableState<PaymentCurrencyInfo?>,
    selectedNetwork: MutableState<String?>,
    promoCode: MutableState<String>
) {
    // Reading state.value here subscribes this composable to UI state changes, so every new
    // SubscriptionUiState triggers a recomposition of the whole screen.
    val uiState = state.value
    Column(modifier = Modifier.fillMaxSize().padding(padding)) {
        // Tabs
        TabRow(selectedTabIndex = selectedTab.intValue, containerColor = darkSurface, contentColor = dorrovanPrimary) {
            // The list position of each title is the tab index used by the when block below (0
            // plans, 1 payment, 2 history), so reordering titles requires reordering those
            // branches too.
            listOf("Plans", "Payment", "History").forEachIndexed { index, title ->
                Tab(selected = selectedTab.intValue == index, onClick = { selectedTab.intValue = index }, text = { Text(title) })
            }
        }

        // The full-screen spinner appears only on the first load, while no plans exist yet; later
        // reloads keep the content visible and pass isLoading down to PaymentTab instead.
        if (uiState.isLoading && uiState.plans.isEmpty()) {
            Box(Modifier.fillMaxSize(), Alignment.Center) {
                CircularProgressIndicator(color = dorrovanPrimary)
            }
        } else if (uiState.error != null) {
            // An error replaces all tab content, but only when the loading-without-plans case
            // above did not already match.
            Box(Modifier.fillMaxSize().padding(24.dp), Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("⚠️", fontSize = 40.sp)
                    Spacer(Modifier.height(12.dp))
                    Text(uiState.error, color = dorrovanRed, textAlign = TextAlign.Center)
                    Spacer(Modifier.height(16.dp))
                    // Retry starts a reload and then clears the error, so the screen leaves this
                    // branch as soon as error becomes null.
                    OutlinedButton(onClick = { viewModel.loadData(); viewModel.clearError() }, colors = ButtonDefaults.outlinedButtonColors(contentColor = dorrovanPrimary)) { Text("Retry") }
                }
            }
        } else {
            // Payment success banner
            AnimatedVisibility(visible = uiState.paymentSuccess) {
                // Sits above whichever tab is selected and stays visible for as long as
                // paymentSuccess is true, sliding in and out through AnimatedVisibility.
                Card(
                    shape = RoundedCornerShape(14.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = dorrovanGreen.copy(0.12f)
                    ),
                    border = BorderStroke(1.dp, dorrovanGreen.copy(0.35f)),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    Row(Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
                        Icon(Icons.Default.CheckCircle, null, tint = dorrovanGreen, modifier = Modifier.size(20.dp))
                        Spacer(Modifier.width(8.dp))
                        Text("Payment confirmed! Your plan is now active.", color = dorrovanGreen, fontWeight = FontWeight.SemiBold, fontSize = 13.sp)
                    }
                }
            }

            // Any index other than 0, 1 or 2 renders no tab content, only the tabs and the
            // possible banner.
            when (selectedTab.intValue) {
                // Choosing a plan both stores it and switches to the payment tab, so the payment
                // form opens already filled with that plan.
                0 -> PlansTab(
                    plans = uiState.plans,
                    currentPlan = uiState.currentPlan,
                    selectedPlan = selectedPlan.value,
                    onPlanSelected = { plan -> selectedPlan.value = plan; selectedTab.intValue = 1 }
                )
                // Changing currency also resets the network to that currency's first network, or
                // to null when it lists none, so a network from the previous currency never stays
                // selected.
                1 -> PaymentTab(
                    plans = uiState.plans,
                    currencies = uiState.currencies,
                    selectedPlan = selectedPlan.value,
                    selectedDuration = selectedDuration.value,
                    selectedCurrency = selectedCurrency.value,
                    selectedNetwork = selectedNetwork.value,
                    promoCode = promoCode.value,
                    promoDiscount = uiState.promoDiscount,
                    promoMessage = uiState.promoMessage,
                    activeInvoice = uiState.activeInvoice,
                    isLoading = uiState.isLoading,
                    onPlanChanged = { selectedPlan.value = it },
                    onDurationChanged = { selectedDuration.value = it },
                    onCurrencyChanged = { selectedCurrency.value = it; selectedNetwork.value = it.networks.firstOrNull() },
                    onNetworkChanged = { selectedNetwork.value = it },
                    onPromoChanged = { promoCode.value = it },
                    onApplyPromo = {
                        if (promoCode.value.isNotBlank() && selectedPlan.value != null) {
                            // The guard above makes the non-null assertion hold; a blank promo
                            // code or a missing plan makes Apply do nothing, with no message
                            // shown.
                            viewModel.applyPromoCode(promoCode.value, selectedPlan.value!!, selectedDuration.value)
                        }
                    },
                    onPay = {
                        if (selectedPlan.value != null && selectedCurrency.value != null) {
                            // Pay is ignored until both a plan and a currency are chosen; the
                            // network may still be null, and a blank promo code is sent as null
                            // rather than as empty text.
                            viewModel.createPayment(selectedPlan.value!!, selectedDuration.value, selectedCurrency.value!!.symbol, selectedNetwork.value, promoCode.value.takeIf { it.isNotBlank() })
                        }
                    },
                    onClearInvoice = { viewModel.clearInvoice() },
                    onCheckStatus = { viewModel.checkPaymentStatus(it) }
                )
                // History shows the loaded payment history and ignores all selection state.
                2 -> HistoryTab(uiState.history)
            }
        }
    }
}
