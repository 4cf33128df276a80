package io.dorrovan.trading.ui.screens.auth

import androidx.compose.runtime.Composable

@Composable
fun RegisterScreen(onRegistered: () -> Unit, onBack: () -> Unit) {
    TODO("issue 3")
}
