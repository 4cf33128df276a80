/*
 * Gives every action on the main screen a handler, and most of those handlers navigate through the
 * shared NavHostController. The logout action first removes the stored auth token from private
 * shared preferences and then goes to the login route. Two handlers take a symbol string and turn
 * it into a route with createRoute. Each handler is wrapped in remember so the same lambda
 * instance survives recomposition. The handlers are passed to MainScreen by position, so their
 * order must match MainScreen's parameter list.
 */
package io.dorrovan.trading.ui.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dorrovan.trading.ui.screens.main.MainScreen

/**
 * The context and controller are fixed at construction, and the remembered lambdas capture them.
 */
class MainScreenDestination(
    private val context: Context,
    private val navController: NavHostController
) {
    @Composable
    fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Keyed on both context and navController, so a fresh lambda is built if either changes
        // and never holds a stale reference.
        val onLogout = remember(context, navController) {
            {
                val prefs = context.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)
                // apply() drops the key from the in-memory preferences at once and writes to disk
                // in the background, so a read after the navigation already finds no token.
                prefs.edit().remove("auth_token").apply()
                navController.navigate(Screen.Login.route) {
                    // Popping up to and including the main route removes it from the back stack,
                    // so pressing Back on the login screen cannot return here.
                    popUpTo(Screen.Main.route) { inclusive = true }
                }
            }
        }

        // A remember with no keys builds the lambda once for this composition and reuses it on
        // every recomposition.
        val onRefresh = remember { {} }
        val onManualTrade = remember(navController) { { navController.navigate(Screen.SpotTrading.route) } }
        val onStatsClick = remember { {} }
        val onStrategiesClick = remember(navController) { { navController.navigate(Screen.Strategies.route) } }
        // The symbol comes from MainScreen, for example "BTCUSDT", and Screen.Charts.createRoute
        // turns it into the route to navigate to.
        val onChartsClick = remember(navController) { { symbol: String -> navController.navigate(Screen.Charts.createRoute(symbol)) } }
        val onCopyTradingClick = remember(navController) { { navController.navigate(Screen.CopyTrading.route) } }
        val onPositionClick = remember { {} }
        val onTradeClick = remember { {} }
        val onTradeHistoryClick = remember(navController) { { navController.navigate(Screen.TradeHistory.route) } }
        val onTradingSettingsClick = remember(navController) { { navController.navigate(Screen.TradingSettings.route) } }
        val onLinkEmailClick = remember(navController) { { navController.navigate(Screen.LinkEmail.route) } }
        val onApiKeysClick = remember(navController) { { navController.navigate(Screen.ApiKeys.route) } }
        val onLeverageClick = remember(navController) { { navController.navigate(Screen.Leverage.route) } }
        val onRiskSettingsClick = remember(navController) { { navController.navigate(Screen.RiskSettings.route) } }
        val onExchangeSettingsClick = remember(navController) { { navController.navigate(Screen.ExchangeSettings.route) } }
        val onMarketHubClick = remember(navController) { { navController.navigate(Screen.MarketHub.route) } }
        val onStatsScreenClick = remember(navController) { { navController.navigate(Screen.Stats.route) } }
        val onPositionsClick = remember(navController) { { navController.navigate(Screen.Positions.route) } }
        val onScreenerClick = remember(navController) { { navController.navigate(Screen.Screener.route) } }
        val onAIAssistantClick = remember(navController) { { navController.navigate(Screen.AIAssistant.route) } }
        val onAdminClick = remember(navController) { { navController.navigate(Screen.Admin.route) } }
        val onLogoutClick = remember { { } }
        // Works like the charts handler but builds the route with
        // Screen.ManualTrading.createRoute.
        val onTradingBotTradeClick = remember(navController) { { sym: String -> navController.navigate(Screen.ManualTrading.createRoute(sym)) } }

        // Callbacks are passed in MainScreen's parameter order
        MainScreen(
            onLogout,
            onRefresh,
            onManualTrade,
            onStatsClick,
            onStrategiesClick,
            onChartsClick,
            onCopyTradingClick,
            onPositionClick,
            onTradeClick,
            onTradeHistoryClick,
            onTradingSettingsClick,
            onLinkEmailClick,
            onApiKeysClick,
            onLeverageClick,
            onRiskSettingsClick,
            onExchangeSettingsClick,
            onMarketHubClick,
            onStatsScreenClick,
            onPositionsClick,
            onScreenerClick,
            onAIAssistantClick,
            onAdminClick,
            onLogoutClick,
            onTradingBotTradeClick
        )
    }
}
