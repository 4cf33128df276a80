package io.dorrovan.trading.ui.screens.alerts

import androidx.compose.runtime.Composable

@Composable
fun AlertsScreen(onBackClick: () -> Unit) {
    TODO("issue 4")
}
