/*
 * Displays the HyperLiquid screen for its navigation route and pops the controller's back stack
 * when the user goes back.
 */
package io.dorrovan.trading.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dorrovan.trading.ui.screens.hyperliquid.HyperLiquidScreen

/**
 * HyperLiquid链上模块页面目的地
 */
class HyperLiquidDestination(
    private val navController: NavHostController
) {
    /**
     * Callers need an AnimatedContentScope receiver to invoke this extension, for example inside
     * an animated navigation block.
     */
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        HyperLiquidScreen(
            onBackClick = { navController.popBackStack() }
        )
    }
}
