/*
 * Shows the trading settings screen as a navigation destination, and its back click pops the held
 * controller's back stack.
 */
package io.dorrovan.trading.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dorrovan.trading.ui.screens.settings.TradingSettingsScreen

internal class TradingSettingsComposable(
    private val navController: NavHostController
) {
    /**
     * The entry parameter keeps this signature the same as the other destination wrappers, though
     * this screen takes no arguments from it.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        TradingSettingsScreen(
            onBackClick = { navController.popBackStack() }
        )
    }
}
