/*
 * Shows the advanced charts screen as a navigation destination. It reads the symbol from the back
 * stack entry's arguments, and its back click pops the held controller's back stack.
 */
package io.dorrovan.trading.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dorrovan.trading.ui.screens.charts.AdvancedChartsScreen

internal class AdvancedChartsComposable(
    private val navController: NavHostController
) {
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // If there is no arguments bundle or no "symbol" key, the symbol falls back to "BTCUSDT",
        // so the screen always gets a non-null value.
        val symbol = backStackEntry.arguments?.getString("symbol") ?: "BTCUSDT"
        AdvancedChartsScreen(
            symbol = symbol,
            onBackClick = { navController.popBackStack() }
        )
    }
}
