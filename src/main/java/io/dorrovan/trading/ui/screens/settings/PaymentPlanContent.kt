/*
 * Renders a plan picker: a section title, then one equal-width tile per plan in a single row, with
 * the tile whose name matches the selected value highlighted. Selection is not held here; tapping
 * a tile reports its name through the callback, and the caller must pass the new value back for
 * the highlight to move.
 */
package io.dorrovan.trading.ui.screens.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dorrovan.trading.data.api.PaymentPlanInfo
import io.dorrovan.trading.ui.theme.darkOnSurfaceVariant
import io.dorrovan.trading.ui.theme.darkSurfaceVariant
import io.dorrovan.trading.ui.theme.dorrovanPrimary
import io.dorrovan.trading.ui.theme.glassBorder
import io.dorrovan.trading.util.LocalStrings

/**
 * Plans are matched by name, not displayName; if no name matches, no tile is highlighted, and
 * plans sharing a name would highlight together.
 */
@Composable
private fun PaymentPlanContent(
    plans: List<PaymentPlanInfo>,
    selectedPlan: String,
    onPlanChange: (String) -> Unit,
) {
    val strings = LocalStrings.current

    SectionTitle(strings.selectPlan)
    Spacer(Modifier.height(8.dp))

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        plans.forEach { plan ->
            val isSelected = plan.name == selectedPlan

            // Each tile gets weight 1f, so three plans each take a third of the width left after
            // the 8.dp gaps; clipping before clickable keeps the touch ripple inside the rounded
            // corners.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(12.dp))
                    .background(if (isSelected) dorrovanPrimary else darkSurfaceVariant)
                    .clickable { onPlanChange(plan.name) }
                    .border(1.dp, if (isSelected) dorrovanPrimary else glassBorder, RoundedCornerShape(12.dp))
                    .padding(12.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Long display names are cut to one line with an ellipsis, keeping every tile one
                // text line tall.
                Text(
                    text = plan.displayName,
                    color = if (isSelected) Color.White else darkOnSurfaceVariant,
                    fontSize = 13.sp,
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
