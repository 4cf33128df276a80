package io.dorrovan.trading.ui.screens.stats

import androidx.compose.runtime.Composable

@Composable
fun StatsScreen(onBack: () -> Unit) {
    TODO("issue 7")
}
