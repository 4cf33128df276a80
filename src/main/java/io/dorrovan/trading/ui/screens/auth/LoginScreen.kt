package io.dorrovan.trading.ui.screens.auth

import androidx.compose.runtime.Composable

@Composable
fun LoginScreen(onLoginSuccess: () -> Unit, onRegisterClick: () -> Unit) {
    TODO("issue 3")
}
