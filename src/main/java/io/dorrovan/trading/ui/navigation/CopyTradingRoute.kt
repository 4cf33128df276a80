/*
 * Adapts the copy-trading screen to the navigation host's destination content shape of animation
 * scope plus back-stack entry.
 */
package io.dorrovan.trading.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dorrovan.trading.ui.screens.copytrading.CopyTradingScreen

/**
 * Content of the copy-trading destination; going back pops the back stack.
 */
class CopyTradingRoute(private val navController: NavHostController) {
    /**
     * As an invoke operator, an instance is called like a composable function.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        CopyTradingScreen(onBack = { navController.popBackStack() })
    }
}
