/*
 * Presents the positions screen as a destination, where going back removes the top back stack
 * entry through the controller passed in.
 */
package io.dorrovan.trading.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dorrovan.trading.ui.screens.portfolio.PositionsScreen

/**
 * 持仓管理页面目的地
 */
class PositionsDestination(
    private val navController: NavHostController
) {
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        // The result of popBackStack is ignored, so a click with no entry left to pop changes
        // nothing.
        PositionsScreen(
            onBackClick = { navController.popBackStack() }
        )
    }
}
