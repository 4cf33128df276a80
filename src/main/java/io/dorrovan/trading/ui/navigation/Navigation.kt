/*
 * Builds the app's navigation graph inside a localized-strings provider and picks the first screen
 * from two facts: whether the disclaimer was accepted and the passed-in login flag. Every route
 * shares one nav controller. Most routes hand that controller to a content function, which does
 * the screen's own navigation. Inside the host, the login state comes only from the isLoggedIn
 * parameter, which shadows the top-level isLoggedIn function; that function is never called here.
 */
package io.dorrovan.trading.ui.navigation

import android.app.Activity
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import io.dorrovan.trading.ui.screens.auth.DisclaimerScreen
import io.dorrovan.trading.ui.screens.auth.hasAcceptedDisclaimer
import io.dorrovan.trading.ui.screens.settings.RiskSettingsScreen
import io.dorrovan.trading.util.AppLanguage
import io.dorrovan.trading.util.ProvideStrings

/** Check if user has a stored auth token */
fun isLoggedIn(context: Context): Boolean {
    // The token is read from the app-private "auth_prefs" file under the "auth_token" key.
    val prefs = context.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)
    // Only presence matters: any stored value, whatever its content, means logged in, and a
    // missing key gives false.
    return prefs.getString("auth_token", null) != null
}

@Composable
fun DorrovanNavHost(
    isLoggedIn: Boolean = false,
    currentLanguage: String = "en"
) {
    // The controller is remembered, so the back stack survives recomposition. The same instance is
    // captured by every route below.
    val navController = rememberNavController()
    // The context serves three uses: the disclaimer check, finishing the activity on exit, and
    // mainContent.
    val context = LocalContext.current

    // Provide localized strings based on the given language code
    val language = AppLanguage.fromCode(currentLanguage)
    // The whole graph sits inside the provider, so every screen reads strings for the same
    // language.
    ProvideStrings(language = language) {

    // Determine start destination:
    // 1. Disclaimer not accepted -> Disclaimer
    // 2. Disclaimer accepted but not logged in -> Login
    // 3. Disclaimer accepted and logged in -> Main
    val hasAccepted = hasAcceptedDisclaimer(context)
    // The order of the branches matters: the disclaimer check wins. For example, a logged-in user
    // who has not accepted the disclaimer still starts at Disclaimer, and only after accepting is
    // taken to Login.
    val startDest = when {
        !hasAccepted -> Screen.Disclaimer.route
        !isLoggedIn -> Screen.Login.route
        else -> Screen.Main.route
    }

    NavHost(navController = navController, startDestination = startDest) {
        // Disclaimer
        composable(Screen.Disclaimer.route) {
            // On exit, if the context is not an Activity, the safe cast yields null and nothing
            // happens.
            DisclaimerScreen(
                onContinue = {
                    navController.navigate(Screen.Login.route) {
                        // The inclusive pop removes Disclaimer itself from the back stack, so
                        // pressing Back on Login leaves the app instead of returning to the
                        // disclaimer.
                        popUpTo(Screen.Disclaimer.route) { inclusive = true }
                    }
                },
                onExit = {
                    // Close the app
                    (context as? Activity)?.finish()
                }
            )
        }

        // Auth
        composable(Screen.Login.route) {
            // Login and Register each get the controller so their content can navigate onward.
            loginContent(navController)
        }
        composable(Screen.Register.route) {
            registerContent(navController)
        }

        // Main app
        composable(Screen.Main.route) {
            // Main is the only route whose content also receives the context.
            mainContent(context, navController)
        }

        // Sub-screens
        composable(Screen.Charts.route) {
            chartsContent(navController)
        }
        composable(Screen.TradingSettings.route) {
            tradingSettingsContent(navController)
        }
        composable(Screen.LinkEmail.route) {
            linkEmailContent(navController)
        }

        composable(Screen.ApiKeys.route) {
            apiKeysContent(navController)
        }
        composable(Screen.Leverage.route) {
            leverageContent(navController)
        }

        composable(Screen.RiskSettings.route) {
            // Risk settings is built inline rather than through a content function. Its back
            // action pops exactly one entry, returning to whichever screen opened it.
            RiskSettingsScreen(
                onBack = { navController.popBackStack() }
            )
        }
        composable(Screen.ExchangeSettings.route) {
            exchangeSettingsContent(navController)
        }
        composable(Screen.Positions.route) {
            positionsContent(navController)
        }
        composable(Screen.Screener.route) {
            screenerContent(navController)
        }

        // Admin
        composable(Screen.Admin.route) {
            adminContent(navController)
        }

        // Wallet
        composable(Screen.Wallet.route) {
            walletContent(navController)
        }

        // Alerts
        composable(Screen.Alerts.route) {
            alertsContent(navController)
        }

        // Trade History
        composable(Screen.TradeHistory.route) {
            tradeHistoryContent(navController)
        }

        // HyperLiquid
        composable(Screen.HyperLiquid.route) {
            hyperLiquidContent(navController)
        }

        // Orderbook
        composable(Screen.Orderbook.route) {
            orderbookContent(navController)
        }

        // Market Hub
        composable(Screen.MarketHub.route) {
            marketHubContent(navController)
        }

        // Advanced Trading
        composable(Screen.AdvancedTrading.route) {
            advancedTradingContent(navController)
        }

        // More
        composable(Screen.More.route) {
            moreContent(navController)
        }

        // Copy Trading
        composable(Screen.CopyTrading.route) {
            copyTradingContent(navController)
        }

        // AI Assistant
        composable(Screen.AIAssistant.route) {
            aiAssistantContent(navController)
        }

        // Stats
        composable(Screen.Stats.route) {
            statsContent(navController)
        }

        // Spot Trading
        composable(Screen.SpotTrading.route) {
            spotTradingContent(navController)
        }

        // Strategies
        composable(Screen.Strategies.route) {
            strategiesContent(navController)
        }

        // Strategy Settings
        composable(Screen.StrategySettings.route) {
            strategySettingsContent(navController)
        }

        // Manual Trading
        composable(Screen.ManualTrading.route) {
            // Manual trading is the last route; any new screen needs both a Screen route and a
            // composable entry here.
            manualTradingContent(navController)
        }
    }
    } // end ProvideStrings
}
