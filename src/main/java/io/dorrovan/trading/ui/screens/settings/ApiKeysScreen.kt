package io.dorrovan.trading.ui.screens.settings

import androidx.compose.runtime.Composable

@Composable
fun ApiKeysScreen(onBackClick: () -> Unit) {
    TODO("issue 9")
}
