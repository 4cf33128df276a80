package io.dorrovan.trading.ui.screens.hyperliquid

import androidx.compose.runtime.Composable

@Composable
fun HyperLiquidScreen(onBackClick: () -> Unit) {
    TODO("issue 9")
}
