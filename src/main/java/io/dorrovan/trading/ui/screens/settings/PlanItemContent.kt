/*
 * Adds one lazy-list row per plan, marks it current or selected when its name equals currentPlan
 * or selectedPlan, and draws it with PlanCard.
 */
package io.dorrovan.trading.ui.screens.settings

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import io.dorrovan.trading.data.api.PaymentPlanInfo

internal fun LazyListScope.planItems(
    items: List<PaymentPlanInfo>,
    currentPlan: String,
    selectedPlan: String,
    onSelectPlan: (PaymentPlanInfo) -> Unit
) {
    items(items) { plan ->
        val isCurrentPlan = plan.name == currentPlan
        val isSelected = plan.name == selectedPlan
        // Keyed on the callback and the plan, so each row keeps the same click lambda across
        // recompositions until either one changes.
        val onClick = remember(onSelectPlan, plan) { { onSelectPlan(plan) } }
        PlanCard(plan, isCurrentPlan, isSelected, onClick)
    }
}
