/*
 * Shows the strategy list and turns a chosen strategy code into a navigation to that strategy's
 * settings destination.
 */
package io.dorrovan.trading.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dorrovan.trading.ui.screens.strategies.StrategiesScreen

class StrategiesRoute(private val navController: NavHostController) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Selecting pushes a settings entry above this one, so back from settings returns to this
        // list.
        StrategiesScreen(
            onBack = { navController.popBackStack() },
            onStrategySelect = { strategyCode ->
                navController.navigate(
                    Screen.StrategySettings.createRoute(
                        strategyCode
                    )
                )
            }
        )
    }
}
