/*
 * Renders the admin screen as a navigation destination, wiring its back action to pop the
 * controller's back stack.
 */
package io.dorrovan.trading.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dorrovan.trading.ui.screens.admin.AdminScreen

/**
 * 管理员页面目的地
 */
class AdminDestination(
    private val navController: NavHostController
) {
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        // Each back click pops one entry, and the Boolean that popBackStack returns is dropped.
        AdminScreen(onBackClick = { navController.popBackStack() })
    }
}
