/*
 * Shows the leverage settings screen as a navigation destination, and pops the held controller's
 * back stack when that screen reports a back action.
 */
package io.dorrovan.trading.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dorrovan.trading.ui.screens.settings.LeverageSettingsScreen

internal class LeverageSettingsComposable(
    private val navController: NavHostController
) {
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // This screen names its callback onBack, not onBackClick, but the pop it triggers is the
        // same.
        LeverageSettingsScreen(
            onBack = { navController.popBackStack() }
        )
    }
}
