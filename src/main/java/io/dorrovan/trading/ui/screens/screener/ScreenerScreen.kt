package io.dorrovan.trading.ui.screens.screener

import androidx.compose.runtime.Composable

@Composable
fun ScreenerScreen(onBackClick: () -> Unit) {
    TODO("issue 5")
}
