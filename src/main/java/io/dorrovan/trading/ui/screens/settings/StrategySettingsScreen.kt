package io.dorrovan.trading.ui.screens.settings

import androidx.compose.runtime.Composable

@Composable
fun StrategySettingsScreen(strategyCode: String, onBack: () -> Unit) {
    TODO("issue 10")
}
