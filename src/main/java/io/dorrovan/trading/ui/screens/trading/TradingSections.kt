/*
 * Compose sections of the manual trading form. They hold no state apart from NumberField's typed
 * text and pass every edit to the caller's callbacks. NumberField lets a typed value and a value
 * recomputed elsewhere share one field. AmountInputSection and TpSlSection each show two such
 * fields whose values the caller keeps in step. plain prints a double with at most eight decimals
 * and no trailing zeros.
 */
package io.dorrovan.trading.ui.screens.trading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import io.dorrovan.trading.ui.theme.dorrovanTextPrimary
import io.dorrovan.trading.ui.theme.dorrovanTextSecondary
import io.dorrovan.trading.util.LocalStrings

/** A decimal field for a value that may also change from elsewhere; blank or unparsable is null. */
@Composable
fun NumberField(value: Double?, onValueChange: (Double?) -> Unit, label: String, modifier: Modifier = Modifier) {
    // The text is held apart from the value so partial input such as "1." or "" stays as typed. It
    // is seeded once from the value.
    var text by remember { mutableStateOf(value?.let(::plain) ?: "") }
    // The text is rewritten only when it does not already parse to the new value. Typing "1.50"
    // reports 1.5, and the echoed 1.5 leaves "1.50" alone, while a recomputed 2.0 replaces it with
    // "2".
    LaunchedEffect(value) { if (text.toDoubleOrNull() != value) text = value?.let(::plain) ?: "" }
    // Each keystroke reports its parse, so text such as "-" sends null.
    OutlinedTextField(
        text, { text = it; onValueChange(it.toDoubleOrNull()) }, label = { Text(label) }, singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal), modifier = modifier.fillMaxWidth(),
    )
}

/** 1234.5 -> "1234.5", 0.000123456 -> "0.00012346". */
fun plain(value: Double): String = "%.8f".format(value).trimEnd('0').trimEnd('.')

/**
 * Shows two fields for one order size. Whichever one is typed in, the partner's recomputed value
 * comes back through NumberField's LaunchedEffect.
 */
@Composable
fun AmountInputSection(
    amountUsdt: Double?,
    qty: Double?,
    currentPrice: Double,
    availableBalance: Double,
    onAmountChange: (Double?) -> Unit,
    onQtyChange: (Double?) -> Unit,
) {
    val strings = LocalStrings.current
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text("${strings.price}: %,.2f · ${strings.available}: %,.2f USDT".format(currentPrice, availableBalance), color = dorrovanTextSecondary)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            NumberField(amountUsdt, onAmountChange, strings.amountUsdt, Modifier.weight(1f))
            NumberField(qty, onQtyChange, strings.quantity, Modifier.weight(1f))
        }
    }
}

/**
 * Emits only "market" and "limit", the values the view model compares against. A selected value
 * other than these leaves both chips off.
 */
@Composable
fun OrderTypeSelector(selected: String, onSelected: (String) -> Unit) {
    val strings = LocalStrings.current
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        FilterChip(selected == "market", { onSelected("market") }, label = { Text(strings.market) })
        FilterChip(selected == "limit", { onSelected("limit") }, label = { Text(strings.limit) })
    }
}

@Composable
fun LimitPriceInput(limitPrice: Double?, currentPrice: Double, onLimitPriceChange: (Double?) -> Unit) {
    val strings = LocalStrings.current
    NumberField(limitPrice, onLimitPriceChange, "${strings.limitPrice} (${strings.price} %,.2f)".format(currentPrice))
}

@Composable
fun LeverageSection(leverage: Int, onLeverageChange: (Int) -> Unit, onApplyLeverage: () -> Unit) {
    val strings = LocalStrings.current
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text("${strings.leverage}: ${leverage}x", color = dorrovanTextPrimary, modifier = Modifier.weight(1f))
        OutlinedButton(onClick = onApplyLeverage) { Text(strings.apply) }
    }
    // toInt truncates the slider's float, e.g. 12.7 becomes 12. onApplyLeverage runs only from the
    // Apply button.
    Slider(leverage.toFloat(), { onLeverageChange(it.toInt()) }, valueRange = 1f..100f)
}

/** Take-profit and stop-loss, entered as prices or as percent moves by the switch. */
@Composable
fun TpSlSection(
    byPercent: Boolean,
    takeProfit: Double?,
    stopLoss: Double?,
    tpPercent: Double?,
    slPercent: Double?,
    // Typed as the view model's function references in this package are (they return Any?).
    onTakeProfit: (Double?) -> Any?,
    onStopLoss: (Double?) -> Any?,
    onTpPercent: (Double?) -> Any?,
    onSlPercent: (Double?) -> Any?,
    onToggleMode: () -> Any?,
) {
    val strings = LocalStrings.current
    Column(Modifier.padding(vertical = 4.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(strings.tpSlByPercent, color = dorrovanTextPrimary, modifier = Modifier.weight(1f))
            Switch(byPercent, { onToggleMode() })
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Only the form chosen by the switch can be edited.
            if (byPercent) {
                NumberField(tpPercent, { onTpPercent(it) }, strings.takeProfitPercent, Modifier.weight(1f))
                NumberField(slPercent, { onSlPercent(it) }, strings.stopLossPercent, Modifier.weight(1f))
            } else {
                NumberField(takeProfit, { onTakeProfit(it) }, strings.takeProfit, Modifier.weight(1f))
                NumberField(stopLoss, { onStopLoss(it) }, strings.stopLoss, Modifier.weight(1f))
            }
        }
        // The other form is shown read-only: prices with grouping and two decimals, percents with
        // two decimals and a % sign, and "-" when null.
        val other = if (byPercent) listOf(takeProfit, stopLoss).map { it?.let { v -> "%,.2f".format(v) } ?: "-" }
        else listOf(tpPercent, slPercent).map { it?.let { v -> "%.2f%%".format(v) } ?: "-" }
        Text("${strings.takeProfit} ${other[0]} · ${strings.stopLoss} ${other[1]}", color = dorrovanTextSecondary)
    }
}
