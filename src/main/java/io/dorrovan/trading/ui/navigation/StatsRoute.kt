/*
 * Shows the statistics screen as a navigation destination whose back action pops the controller's
 * back stack.
 */
package io.dorrovan.trading.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dorrovan.trading.ui.screens.stats.StatsScreen

class StatsRoute(private val navController: NavHostController) {
    /**
     * Takes the animated scope and entry a composable destination supplies.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        StatsScreen(onBack = { navController.popBackStack() })
    }
}
