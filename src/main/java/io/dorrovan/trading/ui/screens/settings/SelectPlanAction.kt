/*
 * A no-argument click action that passes the captured plan's name to onSelectPlan when invoked.
 */
package io.dorrovan.trading.ui.screens.settings

import io.dorrovan.trading.data.api.PaymentPlanInfo
import kotlin.jvm.functions.Function0

internal class SelectPlanAction(
    private val onSelectPlan: (String) -> Unit,
    private val plan: PaymentPlanInfo,
) : Function0<Unit> {
    override fun invoke() = onSelectPlan(plan.name)
}
