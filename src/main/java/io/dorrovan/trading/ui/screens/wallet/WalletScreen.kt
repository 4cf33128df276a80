package io.dorrovan.trading.ui.screens.wallet

import androidx.compose.runtime.Composable

@Composable
fun WalletScreen(onBackClick: () -> Unit) {
    TODO("issue 7")
}
