package io.dorrovan.trading.ui.screens.charts

import androidx.compose.runtime.Composable

@Composable
fun AdvancedChartsScreen(symbol: String, onBackClick: () -> Unit) {
    TODO("issue 5")
}
