package io.dorrovan.trading.ui.screens.auth

import androidx.compose.runtime.Composable

@Composable
fun LinkEmailScreen(onSuccess: () -> Unit, onNavigateBack: () -> Unit) {
    TODO("issue 9")
}
