/*
 * Hosts the exchange settings screen as a navigation destination whose back callback returns to
 * the previous back stack entry.
 */
package io.dorrovan.trading.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dorrovan.trading.ui.screens.settings.ExchangeSettingsScreen

/**
 * 交易所设置页面目的地
 */
class ExchangeSettingsDestination(
    private val navController: NavHostController
) {
    @Composable
    fun AnimatedContentScope.Content(backStackEntry: NavBackStackEntry) {
        // This screen takes onBack rather than onBackClick, and when nothing can be popped the
        // call returns false and the stack stays unchanged.
        ExchangeSettingsScreen(
            onBack = { navController.popBackStack() }
        )
    }
}
