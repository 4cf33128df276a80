package io.dorrovan.trading.ui.screens.ai

import androidx.compose.runtime.Composable

@Composable
fun AIAssistantScreen(onBack: () -> Unit) {
    TODO("issue 5")
}
