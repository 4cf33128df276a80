package io.dorrovan.trading.ui.screens.orderbook

import androidx.compose.runtime.Composable

@Composable
fun OrderbookScreen(onBack: () -> Unit) {
    TODO("issue 5")
}
