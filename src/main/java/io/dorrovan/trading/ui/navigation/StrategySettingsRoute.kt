/*
 * Shows the settings screen for the strategy code carried in the back-stack entry's arguments.
 */
package io.dorrovan.trading.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dorrovan.trading.ui.screens.settings.StrategySettingsScreen

class StrategySettingsRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // With no bundle or no "strategy" key the lookup is null, so "oi" is used; an entry
        // carrying "x" yields "x".
        val strategyCode = entry.arguments?.getString("strategy") ?: "oi"
        StrategySettingsScreen(
            strategyCode = strategyCode,
            onBack = { navController.popBackStack() }
        )
    }
}
