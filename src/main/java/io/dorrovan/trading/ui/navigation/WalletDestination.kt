/*
 * Renders the wallet screen for its navigation route, mapping the back click to a pop on the
 * controller.
 */
package io.dorrovan.trading.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dorrovan.trading.ui.screens.wallet.WalletScreen

/**
 * 钱包页面目的地
 */
class WalletDestination(private val navController: NavHostController) {
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        // Only the back callback is passed, and a false result from popBackStack goes unchecked.
        WalletScreen(
            onBackClick = { navController.popBackStack() }
        )
    }
}
