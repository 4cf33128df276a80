package io.dorrovan.trading.ui.screens.history

import androidx.compose.runtime.Composable

@Composable
fun TradeHistoryScreen(onBackClick: () -> Unit) {
    TODO("issue 7")
}
