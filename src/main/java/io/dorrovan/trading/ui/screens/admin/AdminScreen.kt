package io.dorrovan.trading.ui.screens.admin

import androidx.compose.runtime.Composable

@Composable
fun AdminScreen(onBackClick: () -> Unit) {
    TODO("issue 11")
}
