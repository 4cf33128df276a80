/*
 * The code uses three call shapes. MainScreenDestination and the Route classes are called with the
 * AnimatedContentScope and the back stack entry as arguments. The Composable and Destination
 * classes are called inside with, so the class acts as receiver. The plain screens get only an
 * onBack that pops the stack. Login and Register both leave for Main and clear Login from the back
 * stack.
 */
package io.dorrovan.trading.ui.navigation

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import io.dorrovan.trading.ui.screens.auth.LoginScreen
import io.dorrovan.trading.ui.screens.auth.RegisterScreen
import io.dorrovan.trading.ui.screens.market.MarketHubScreen
import io.dorrovan.trading.ui.screens.more.MoreScreen
import io.dorrovan.trading.ui.screens.orderbook.OrderbookScreen
import io.dorrovan.trading.ui.screens.trading.AdvancedTradingScreen

// The content of each route in DorrovanNavHost: its destination class where one exists, else its
// screen. Inside a NavHost destination the ViewModelStoreOwner is that destination's entry.

@Composable
private fun entry(): NavBackStackEntry = LocalViewModelStoreOwner.current as NavBackStackEntry

/**
 * popUpTo with inclusive removes Login itself along with anything above it, so back from Main does
 * not return to the login form.
 */
@Composable
internal fun loginContent(navController: NavHostController) = LoginScreen(
    onLoginSuccess = {
        navController.navigate(Screen.Main.route) { popUpTo(Screen.Login.route) { inclusive = true } }
    },
    onRegisterClick = { navController.navigate(Screen.Register.route) },
)

/**
 * When Register was opened from Login, popping up to Login inclusive clears both, and back from
 * Main skips sign-up and sign-in alike. onBack pops Register only.
 */
@Composable
internal fun registerContent(navController: NavHostController) = RegisterScreen(
    onRegistered = {
        navController.navigate(Screen.Main.route) { popUpTo(Screen.Login.route) { inclusive = true } }
    },
    onBack = { navController.popBackStack() },
)

/**
 * entry() casts the view model store owner, and that cast holds only inside a NavHost destination;
 * called elsewhere, it throws ClassCastException. MainScreenDestination also needs the Context.
 */
@Composable
internal fun AnimatedContentScope.mainContent(context: Context, navController: NavHostController) =
    MainScreenDestination(context, navController).invoke(this, entry())

/**
 * with makes the destination object the receiver of invoke, while the enclosing
 * AnimatedContentScope stays in reach as an outer receiver. Only the entry is passed explicitly.
 */
@Composable
internal fun AnimatedContentScope.chartsContent(navController: NavHostController) =
    with(AdvancedChartsComposable(navController)) { invoke(entry()) }

@Composable
internal fun AnimatedContentScope.tradingSettingsContent(navController: NavHostController) =
    with(TradingSettingsComposable(navController)) { invoke(entry()) }

@Composable
internal fun AnimatedContentScope.linkEmailContent(navController: NavHostController) =
    with(LinkEmailComposable(navController)) { invoke(entry()) }

@Composable
internal fun AnimatedContentScope.apiKeysContent(navController: NavHostController) =
    with(ApiKeysComposable(navController)) { invoke(entry()) }

@Composable
internal fun AnimatedContentScope.leverageContent(navController: NavHostController) =
    with(LeverageSettingsComposable(navController)) { invoke(entry()) }

/**
 * These destinations expose Content rather than invoke and are called the same way with the entry.
 */
@Composable
internal fun AnimatedContentScope.exchangeSettingsContent(navController: NavHostController) =
    with(ExchangeSettingsDestination(navController)) { Content(entry()) }

@Composable
internal fun AnimatedContentScope.positionsContent(navController: NavHostController) =
    with(PositionsDestination(navController)) { Content(entry()) }

@Composable
internal fun AnimatedContentScope.screenerContent(navController: NavHostController) =
    with(ScreenerDestination(navController)) { Content(entry()) }

@Composable
internal fun AnimatedContentScope.adminContent(navController: NavHostController) =
    with(AdminDestination(navController)) { Content(entry()) }

@Composable
internal fun AnimatedContentScope.walletContent(navController: NavHostController) =
    with(WalletDestination(navController)) { Content(entry()) }

@Composable
internal fun AnimatedContentScope.alertsContent(navController: NavHostController) =
    with(AlertsDestination(navController)) { Content(entry()) }

@Composable
internal fun AnimatedContentScope.tradeHistoryContent(navController: NavHostController) =
    with(TradeHistoryDestination(navController)) { Content(entry()) }

@Composable
internal fun AnimatedContentScope.hyperLiquidContent(navController: NavHostController) =
    with(HyperLiquidDestination(navController)) { Content(entry()) }

/**
 * These four screens take no entry and no AnimatedContentScope; their only tie to navigation is an
 * onBack that pops the current entry.
 */
@Composable
internal fun orderbookContent(navController: NavHostController) =
    OrderbookScreen(onBack = { navController.popBackStack() })

@Composable
internal fun marketHubContent(navController: NavHostController) =
    MarketHubScreen(onBack = { navController.popBackStack() })

@Composable
internal fun advancedTradingContent(navController: NavHostController) =
    AdvancedTradingScreen(onBack = { navController.popBackStack() })

@Composable
internal fun moreContent(navController: NavHostController) =
    MoreScreen(onBack = { navController.popBackStack() })

/**
 * Route classes are called as functions, with the animation scope and the entry passed as
 * arguments rather than receivers.
 */
@Composable
internal fun AnimatedContentScope.copyTradingContent(navController: NavHostController) =
    CopyTradingRoute(navController)(this, entry())

@Composable
internal fun AnimatedContentScope.aiAssistantContent(navController: NavHostController) =
    AiAssistantRoute(navController)(this, entry())

@Composable
internal fun AnimatedContentScope.statsContent(navController: NavHostController) =
    StatsRoute(navController)(this, entry())

@Composable
internal fun AnimatedContentScope.spotTradingContent(navController: NavHostController) =
    SpotTradingRoute(navController)(this, entry())

@Composable
internal fun AnimatedContentScope.strategiesContent(navController: NavHostController) =
    StrategiesRoute(navController)(this, entry())

@Composable
internal fun AnimatedContentScope.strategySettingsContent(navController: NavHostController) =
    StrategySettingsRoute(navController)(this, entry())

@Composable
internal fun AnimatedContentScope.manualTradingContent(navController: NavHostController) =
    ManualTradingRoute(navController)(this, entry())
