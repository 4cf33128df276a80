/*
 * Shows the link email screen as a navigation destination. Both of its outcomes, success and going
 * back, pop the held controller's back stack.
 */
package io.dorrovan.trading.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dorrovan.trading.ui.screens.auth.LinkEmailScreen

internal class LinkEmailComposable(
    private val navController: NavHostController
) {
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // Success and back each do a single pop, so either way the user returns to the screen that
        // opened this one.
        LinkEmailScreen(
            onSuccess = { navController.popBackStack() },
            onNavigateBack = { navController.popBackStack() }
        )
    }
}
