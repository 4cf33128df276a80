package io.dorrovan.trading.ui.screens.more

import androidx.compose.runtime.Composable

@Composable
fun MoreScreen(onBack: () -> Unit) {
    TODO("issue 4")
}
