/*
 * Shows the alerts screen for a navigation route, with back handled by the NavHostController
 * passed in.
 */
package io.dorrovan.trading.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dorrovan.trading.ui.screens.alerts.AlertsScreen

/**
 * 告警中心页面目的地
 */
class AlertsDestination(private val navController: NavHostController) {
    /**
     * Content is an AnimatedContentScope extension, so it can only be called with that receiver in
     * scope, such as inside a NavHost composable block.
     */
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        AlertsScreen(onBackClick = { navController.popBackStack() })
    }
}
