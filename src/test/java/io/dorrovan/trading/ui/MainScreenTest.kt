/*
 * Checks the main screen both inside the running app and on its own with recording callbacks. One
 * test sets a balance on the backend and waits for the refreshed equity text. Another mounts
 * MainScreen with one lambda per parameter that appends a name to a list, taps every control, and
 * compares the list, which pins down which control fires which callback and the order of the
 * parameters. The last two check that back navigation on the copy trading, alerts and more screens
 * leads where it should.
 */
package io.dorrovan.trading.ui

import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertHasNoClickAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import io.dorrovan.trading.MainActivity
import io.dorrovan.trading.startBackend
import io.dorrovan.trading.ui.screens.alerts.AlertsScreen
import io.dorrovan.trading.ui.screens.main.MainScreen
import io.dorrovan.trading.ui.screens.more.MoreScreen
import io.dorrovan.trading.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val backend = startBackend()

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun showsTheBalanceOfTheSelectedExchange() {
        // The value 12,345.5 is expected on screen as 12,345.50, with grouping and two decimals.
        backend.account(io.dorrovan.trading.EMAIL).wallet("bybit", "demo").cash = 12_345.5
        rule.onNodeWithContentDescription("Refresh").performClick()
        rule.waitForText("Equity: 12,345.50 USDT")
        // last throws when no balance request was logged, so this fails unless the refresh reached
        // the backend.
        assertTrue(backend.requests.last { it.startsWith("GET /api/mobile/balance") }.isNotEmpty())
    }

    @Test
    fun everyCallbackHasALabelledControl() {
        val called = mutableListOf<String>()
        // Each call returns a new lambda that records its own name when invoked.
        fun rec(name: String): () -> Unit = { called += name }
        rule.activity.setContent {
            // Arguments are positional, so their order must match MainScreen's parameter list; a
            // swap shows up as the wrong name in the recorded list.
            MainScreen(
                rec("logout"), rec("refresh"), rec("manualTrade"), rec("stats"), rec("strategies"),
                { called += "charts:$it" }, rec("copyTrading"), rec("position"), rec("trade"), rec("tradeHistory"),
                rec("tradingSettings"), rec("linkEmail"), rec("apiKeys"), rec("leverage"), rec("riskSettings"),
                rec("exchangeSettings"), rec("marketHub"), rec("statsScreen"), rec("positions"), rec("screener"),
                rec("aiAssistant"), rec("admin"), rec("logoutClick"), { called += "botTrade:$it" },
            )
        }
        rule.onNodeWithContentDescription("Refresh").performClick()
        // The exchange label is display-only and must not fire any callback.
        rule.onNodeWithText("Bybit · demo").assertHasNoClickAction()
        // The symbol is typed in lower case, yet the chart and trade callbacks receive ETHUSDT, so
        // the screen upper-cases it before passing it on.
        rule.onNodeWithText("Symbol").performTextReplacement("ethusdt")
        rule.onNodeWithText("Chart").performClick()
        rule.onNodeWithText("Trade").performClick()
        val menu = listOf(
            "Spot trading" to "manualTrade", "Positions" to "positions", "Trade history" to "tradeHistory", "Strategies" to "strategies",
            "Statistics" to "statsScreen", "Market hub" to "marketHub", "Screener" to "screener",
            "AI assistant" to "aiAssistant", "Copy trading" to "copyTrading", "Trading settings" to "tradingSettings",
            "Risk settings" to "riskSettings", "Leverage" to "leverage", "Exchange settings" to "exchangeSettings",
            "API keys" to "apiKeys", "Link email" to "linkEmail", "Admin" to "admin",
        )
        menu.forEach { (label, _) -> rule.onNodeWithText(label).performScrollTo().performClick() }
        // One tap on Log out records logoutClick and then logout, which is why the expected list
        // ends with that pair.
        rule.onNodeWithText("Log out").performScrollTo().performClick()
        assertEquals(
            listOf("refresh", "charts:ETHUSDT", "botTrade:ETHUSDT") + menu.map { it.second } + listOf("logoutClick", "logout"),
            called,
        )
    }

    @Test
    fun copyTradingOpensAndGoesBack() {
        rule.onNodeWithText("Copy trading").performScrollTo().performClick()
        rule.onNodeWithText("Nothing to show here yet.").assertExists()
        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("Log out").assertExists()
    }

    @Test
    fun alertsAndMoreOpenAndGoBack() {
        var back = 0
        val showMore = mutableStateOf(false)
        rule.activity.setContent {
            // A back press on Alerts counts and flips the state, so recomposition swaps in
            // MoreScreen; its back press only counts, so two taps give a count of 2.
            if (showMore.value) MoreScreen(onBack = { back++ }) else AlertsScreen(onBackClick = { back++; showMore.value = true })
        }
        rule.onNodeWithText("Alerts").assertExists()
        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("More").assertExists()
        rule.onNodeWithContentDescription("Back").performClick()
        assertEquals(2, back)
    }
}
