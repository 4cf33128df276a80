package io.dorrovan.trading.ui.screens.trading

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.dorrovan.trading.ui.components.ScreenScaffold
import io.dorrovan.trading.ui.theme.dorrovanGreen
import io.dorrovan.trading.ui.theme.dorrovanPrimary
import io.dorrovan.trading.ui.theme.dorrovanRed
import io.dorrovan.trading.util.LocalStrings

/** A manual order for [symbol], built from the item pieces of this package. */
@Composable
fun ManualTradingScreen(symbol: String, onBack: () -> Unit, viewModel: ManualTradingViewModel = hiltViewModel()) {
    val strings = LocalStrings.current
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val askNotifications = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}
    LaunchedEffect(symbol) {
        viewModel.load(symbol)
        // Order results arrive as notifications, which Android 13+ shows only with permission.
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) askNotifications.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    ScreenScaffold(symbol, onBack) {
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    listOf("buy" to strings.buyLong, "sell" to strings.sellShort).forEach { (side, label) ->
                        val chosen = uiState.value.side == side
                        Button(
                            onClick = { viewModel.setSide(side) }, modifier = Modifier.weight(1f),
                            colors = ButtonDefaults.buttonColors(containerColor = if (!chosen) dorrovanPrimary.copy(alpha = 0.2f) else if (side == "buy") dorrovanGreen else dorrovanRed),
                        ) { Text(label) }
                    }
                }
            }
            item(content = AmountItem(viewModel, uiState))
            item(content = OrderTypeItem(viewModel, uiState))
            if (uiState.value.orderType == "limit") item(content = LimitPriceItem(viewModel, uiState))
            item(content = LeverageItem(viewModel, uiState))
            item {
                val s = uiState.value
                TpSlSection(
                    s.tpSlByPercent, s.takeProfit, s.stopLoss, s.tpPercent, s.slPercent,
                    onTakeProfit = SetTakeProfitRef(viewModel), onStopLoss = SetStopLossRef(viewModel),
                    onTpPercent = SetTpPercentRef(viewModel), onSlPercent = SetSlPercentRef(viewModel),
                    onToggleMode = ToggleTpSlModeRef(viewModel),
                )
            }
            item {
                uiState.value.message?.let { Text(it(strings), color = dorrovanPrimary) }
                Button(onClick = viewModel::placeOrder, enabled = !uiState.value.isPlacing, modifier = Modifier.fillMaxWidth()) {
                    Text(strings.placeOrder)
                }
            }
        }
    }
}
