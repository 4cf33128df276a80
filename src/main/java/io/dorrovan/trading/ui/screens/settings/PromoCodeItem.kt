/*
 * Renders the promo-code section of a lazy list: a title, then a row holding a single-line text
 * field and an apply button, then an optional result message. The caller owns promoCode and
 * receives each edit through onPromoCodeChange. Pressing apply calls onApplyPromo, and the outcome
 * comes back into this item as promoMessage and promoDiscount.
 */
package io.dorrovan.trading.ui.screens.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dorrovan.trading.ui.theme.dorrovanGreen
import io.dorrovan.trading.ui.theme.dorrovanPrimary
import io.dorrovan.trading.ui.theme.dorrovanRed
import io.dorrovan.trading.ui.theme.glassBorder
import io.dorrovan.trading.ui.theme.darkOnSurfaceMuted
import io.dorrovan.trading.ui.theme.darkSurfaceHighlight
import io.dorrovan.trading.util.LocalStrings

@Composable
internal fun LazyItemScope.PromoCodeItem(
    promoMessage: String?,
    promoCode: String,
    onPromoCodeChange: (String) -> Unit,
    selectedPlan: String?,
    onApplyPromo: () -> Unit,
    promoDiscount: Double?,
) {
    SectionTitle(LocalStrings.current.promoCode)
    Spacer(modifier = Modifier.height(8.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The field shows exactly the promoCode passed in, so an edit appears only after the
        // caller passes the new value back; weight(1f) gives the field all the row width the
        // button leaves.
        OutlinedTextField(
            value = promoCode,
            onValueChange = onPromoCodeChange,
            modifier = Modifier.weight(1f),
            placeholder = { Text(LocalStrings.current.promoCode) },
            singleLine = true,
            shape = RoundedCornerShape(10.dp),
            colors =
                OutlinedTextFieldDefaults.colors(
                    focusedTextColor = Color.White,
                    unfocusedTextColor = Color.White,
                    focusedBorderColor = dorrovanPrimary,
                    unfocusedBorderColor = glassBorder,
                    cursorColor = dorrovanPrimary,
                    focusedPlaceholderColor = darkOnSurfaceMuted,
                    unfocusedPlaceholderColor = darkOnSurfaceMuted,
                ),
        )
        // Apply stays disabled until the code has a non-whitespace character and a plan is
        // selected; for example, a code of only spaces, or no plan, keeps it off.
        Button(
            onClick = onApplyPromo,
            enabled = promoCode.isNotBlank() && selectedPlan != null,
            shape = RoundedCornerShape(10.dp),
            colors =
                ButtonDefaults.buttonColors(
                    containerColor = darkSurfaceHighlight,
                    contentColor = dorrovanPrimary,
                ),
        ) { Text(LocalStrings.current.apply) }
    }
    // When there is no message, nothing is drawn here, not even the spacer.
    if (promoMessage != null) {
        Spacer(modifier = Modifier.height(6.dp))
        // The message is green only for a discount above zero; a null discount counts as 0.0, so
        // 0.15 shows green while null, 0.0 or a negative value shows red.
        Text(
            text = promoMessage,
            color = if ((promoDiscount ?: 0.0) > 0) dorrovanGreen else dorrovanRed,
            fontSize = 12.sp,
        )
    }
}
