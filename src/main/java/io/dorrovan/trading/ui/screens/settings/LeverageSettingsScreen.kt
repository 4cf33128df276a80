package io.dorrovan.trading.ui.screens.settings

import androidx.compose.runtime.Composable

@Composable
fun LeverageSettingsScreen(onBack: () -> Unit) {
    TODO("issue 8")
}
