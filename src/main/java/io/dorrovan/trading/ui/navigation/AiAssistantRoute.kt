/*
 * Shows the AI assistant screen as a navigation destination, wiring its back action to the
 * controller.
 */
package io.dorrovan.trading.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dorrovan.trading.ui.screens.ai.AIAssistantScreen

class AiAssistantRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Back pops the topmost back-stack entry, normally this destination.
        AIAssistantScreen(onBack = { navController.popBackStack() })
    }
}
