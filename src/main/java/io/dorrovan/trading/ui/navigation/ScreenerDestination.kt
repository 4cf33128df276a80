/*
 * Draws the screener screen for a navigation route and sends its back action to the
 * NavHostController passed in.
 */
package io.dorrovan.trading.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dorrovan.trading.ui.screens.screener.ScreenerScreen

/**
 * 扫描器页面目的地
 */
class ScreenerDestination(
    private val navController: NavHostController
) {
    /**
     * Calling Content needs an AnimatedContentScope receiver, as a NavHost composable block
     * supplies.
     */
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        ScreenerScreen(
            onBackClick = { navController.popBackStack() }
        )
    }
}
