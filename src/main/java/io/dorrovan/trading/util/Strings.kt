package io.dorrovan.trading.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The app's texts; `{name}` marks a value that the caller puts in with replace. */
class Strings(
    val networkError: String = "Network error. Check your connection.",
    val requestFailedCode: String = "Request failed ({code})",
    val loadError: String = "Could not load data",
    val disclaimerTitle: String = "Risk disclaimer",
    val disclaimerText: String = "Trading crypto assets and derivatives carries a high risk of loss. " +
        "Automated strategies can lose money, and past results do not predict future ones. " +
        "Nothing in this app is financial advice. Trade only with money you can afford to lose.",
    val accept: String = "Accept",
    val exit: String = "Exit",
    val signIn: String = "Sign in",
    val createAccount: String = "Create account",
    val register: String = "Register",
    val email: String = "Email",
    val password: String = "Password",
    val fillAllFields: String = "Fill in all fields",
    val codeSentTo: String = "We sent a code to {email}",
    val verificationCode: String = "Verification code",
    val confirm: String = "Confirm",
    val backToSignIn: String = "Back to sign in",
    val back: String = "Back",
    val nothingToShow: String = "Nothing to show here yet.",
    val appTitle: String = "Dorrovan",
    val refresh: String = "Refresh",
    val logout: String = "Log out",
    val loading: String = "Loading…",
    val equity: String = "Equity",
    val available: String = "Available",
    val unrealizedPnl: String = "Unrealized PnL",
    val todayPnl: String = "Today's PnL",
    val symbol: String = "Symbol",
    val chart: String = "Chart",
    val trade: String = "Trade",
    val spotTrading: String = "Spot trading",
    val placeTrade: String = "Place trade",
    val openPosition: String = "Open position",
    val positions: String = "Positions",
    val tradeHistory: String = "Trade history",
    val strategies: String = "Strategies",
    val statistics: String = "Statistics",
    val marketHub: String = "Market hub",
    val screener: String = "Screener",
    val aiAssistant: String = "AI assistant",
    val copyTrading: String = "Copy trading",
    val tradingSettings: String = "Trading settings",
    val riskSettings: String = "Risk settings",
    val leverage: String = "Leverage",
    val exchangeSettings: String = "Exchange settings",
    val apiKeys: String = "API keys",
    val linkEmail: String = "Link email",
    val admin: String = "Admin",
    val alerts: String = "Alerts",
    val more: String = "More",
    val dismiss: String = "Dismiss",
    val volume: String = "Vol",
    val price: String = "Price",
    val open: String = "O",
    val high: String = "H",
    val low: String = "L",
    val close: String = "C",
    val marketOverview: String = "Market overview",
    val marketCap: String = "Market cap",
    val volume24h: String = "24h volume",
    val btcDominance: String = "BTC dominance",
    val fearGreed: String = "Fear & greed",
    val activeCoins: String = "Active coins",
    val topGainers: String = "Top gainers",
    val topLosers: String = "Top losers",
    val trending: String = "Trending",
    val orderBook: String = "Order book",
    val lastPrice: String = "Last",
    val spread: String = "Spread",
    val recentTrades: String = "Recent trades",
    val clearChat: String = "Clear",
    val typing: String = "…",
    val askAssistant: String = "Ask the assistant",
    val send: String = "Send",
    val amountUsdt: String = "Amount (USDT)",
    val coinAmount: String = "Amount (coin)",
    val quantity: String = "Quantity",
    val market: String = "Market",
    val limit: String = "Limit",
    val limitPrice: String = "Limit price",
    val stopPrice: String = "Stop price",
    val apply: String = "Apply",
    val leverageSet: String = "Leverage set to {leverage}x",
    val tpSlByPercent: String = "TP/SL in percent",
    val takeProfit: String = "Take profit",
    val stopLoss: String = "Stop loss",
    val takeProfitPercent: String = "Take profit %",
    val stopLossPercent: String = "Stop loss %",
    val buyLong: String = "Buy / Long",
    val sellShort: String = "Sell / Short",
    val buy: String = "Buy",
    val sell: String = "Sell",
    val placeOrder: String = "Place order",
    val enterAmount: String = "Enter an amount",
    val enterLimitPrice: String = "Enter a limit price",
    val orderFilled: String = "Filled: {side} {qty} {symbol} at {price}",
    val orderPlaced: String = "Order placed: {id}",
    val orderFailed: String = "Order failed",
    val spotFilled: String = "Filled {qty} at {price}",
    val advancedTrading: String = "Advanced trading",
    val load: String = "Load",
    val totalValue: String = "Total value",
)

/** The languages the app has texts for; an unknown code falls back to English. */
enum class AppLanguage(val code: String, val strings: Strings) {
    EN("en", Strings());

    companion object {
        fun fromCode(code: String?): AppLanguage = entries.find { it.code == code } ?: EN
    }
}

val LocalStrings: ProvidableCompositionLocal<Strings> = staticCompositionLocalOf { AppLanguage.EN.strings }

/** The same composition local under the name some screens use. */
@get:JvmName("localStrings")
val localStrings: ProvidableCompositionLocal<Strings> get() = LocalStrings

@Composable
fun ProvideStrings(language: AppLanguage, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalStrings provides language.strings, content = content)
}
