package io.dorrovan.trading.ui.screens.settings

import androidx.compose.runtime.Composable

@Composable
fun RiskSettingsScreen(onBack: () -> Unit) {
    TODO("issue 8")
}
