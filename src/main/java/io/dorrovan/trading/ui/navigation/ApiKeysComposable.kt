/*
 * Shows the API keys screen as a navigation destination. Its back click pops the stack of the
 * controller passed in at construction.
 */
package io.dorrovan.trading.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dorrovan.trading.ui.screens.settings.ApiKeysScreen

internal class ApiKeysComposable(
    private val navController: NavHostController
) {
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        ApiKeysScreen(
            onBackClick = { navController.popBackStack() }
        )
    }
}
