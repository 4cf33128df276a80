/*
 * Shows the spot trading screen as a navigation destination, with its back action popping the
 * controller's back stack.
 */
package io.dorrovan.trading.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dorrovan.trading.ui.screens.spot.SpotTradingScreen

class SpotTradingRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Popping reveals whichever entry lies beneath.
        SpotTradingScreen(onBack = { navController.popBackStack() })
    }
}
