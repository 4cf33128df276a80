package io.dorrovan.trading.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dorrovan.trading.ui.screens.trading.ManualTradingScreen

/**
 * Manual trading screen for the `symbol` argument, falling back to BTCUSDT
 * when the route carries none.
 */
class ManualTradingRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The key must match the argument name in the route pattern; a mismatched key silently
        // yields BTCUSDT instead of failing.
        val symbol = entry.arguments?.getString("symbol") ?: "BTCUSDT"
        ManualTradingScreen(
            symbol = symbol,
            onBack = { navController.popBackStack() }
        )
    }
}
