/*
 * Each destination is a data object carrying its route pattern, so the set of routes is closed and
 * each object is a single instance. Braces in a pattern mark the path argument that NavHost
 * extracts.
 */
package io.dorrovan.trading.ui.navigation

import android.net.Uri

/** Every route of [DorrovanNavHost]; routes with an argument build it with createRoute. */
sealed class Screen(val route: String) {
    data object Disclaimer : Screen("disclaimer")
    data object Login : Screen("login")
    data object Register : Screen("register")
    data object Main : Screen("main")
    data object Charts : Screen("charts/{symbol}") {
        /**
         * Uri.encode keeps the symbol within one path segment: BTC/USDT becomes charts/BTC%2FUSDT,
         * which still matches charts/{symbol}.
         */
        fun createRoute(symbol: String) = "charts/${Uri.encode(symbol)}"
    }
    data object TradingSettings : Screen("trading_settings")
    data object LinkEmail : Screen("link_email")
    data object ApiKeys : Screen("api_keys")
    data object Leverage : Screen("leverage")
    data object RiskSettings : Screen("risk_settings")
    data object ExchangeSettings : Screen("exchange_settings")
    data object Positions : Screen("positions")
    data object Screener : Screen("screener")
    data object Admin : Screen("admin")
    data object Wallet : Screen("wallet")
    data object Alerts : Screen("alerts")
    data object TradeHistory : Screen("trade_history")
    data object HyperLiquid : Screen("hyperliquid")
    data object Orderbook : Screen("orderbook")
    data object MarketHub : Screen("market_hub")
    data object AdvancedTrading : Screen("advanced_trading")
    data object More : Screen("more")
    data object CopyTrading : Screen("copy_trading")
    data object AIAssistant : Screen("ai_assistant")
    data object Stats : Screen("stats")
    data object SpotTrading : Screen("spot_trading")
    data object Strategies : Screen("strategies")
    data object StrategySettings : Screen("strategy_settings/{strategy}") {
        /**
         * The strategy text is inserted unchanged, so it must already be a single path segment
         * with no slash.
         */
        fun createRoute(strategy: String) = "strategy_settings/$strategy"
    }
    data object ManualTrading : Screen("manual_trading/{symbol}") {
        /**
         * Encoded like the chart route, so a symbol with a slash or space stays inside {symbol}.
         */
        fun createRoute(symbol: String) = "manual_trading/${Uri.encode(symbol)}"
    }
}
