package io.dorrovan.trading.ui.screens.trading

import androidx.compose.runtime.Composable

@Composable
fun ManualTradingScreen(symbol: String, onBack: () -> Unit) {
    TODO("issue 6")
}
