/*
 * Shows the trade history screen as a navigation destination and returns to the prior entry by
 * popping the controller's stack.
 */
package io.dorrovan.trading.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dorrovan.trading.ui.screens.history.TradeHistoryScreen

/**
 * 交易历史页面目的地
 */
class TradeHistoryDestination(
    private val navController: NavHostController
) {
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        // Each back press removes at most one entry from the stack.
        TradeHistoryScreen(
            onBackClick = { navController.popBackStack() }
        )
    }
}
