package io.dorrovan.trading.ui.screens.strategies

import androidx.compose.runtime.Composable

@Composable
fun StrategiesScreen(onBack: () -> Unit, onStrategySelect: (String) -> Unit) {
    TODO("issue 10")
}
