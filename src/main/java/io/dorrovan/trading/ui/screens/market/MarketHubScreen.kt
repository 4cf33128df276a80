package io.dorrovan.trading.ui.screens.market

import androidx.compose.runtime.Composable

@Composable
fun MarketHubScreen(onBack: () -> Unit) {
    TODO("issue 5")
}
