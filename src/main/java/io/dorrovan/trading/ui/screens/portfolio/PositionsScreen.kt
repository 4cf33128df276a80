package io.dorrovan.trading.ui.screens.portfolio

import androidx.compose.runtime.Composable

@Composable
fun PositionsScreen(onBackClick: () -> Unit) {
    TODO("issue 7")
}
