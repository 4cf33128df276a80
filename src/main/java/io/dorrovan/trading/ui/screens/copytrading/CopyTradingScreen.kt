package io.dorrovan.trading.ui.screens.copytrading

import androidx.compose.runtime.Composable

@Composable
fun CopyTradingScreen(onBack: () -> Unit) {
    TODO("issue 4")
}
