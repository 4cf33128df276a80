/*
 * Exercises the positions, trade history, wallet and statistics screens on top of trades placed
 * through the backend. Tests open positions with trade(), move coin prices on the backend, close
 * through the UI or appApi(), and then check both the screen text and the backend's bybit demo
 * wallet. Closing at a new price is what creates a recorded trade with its PnL, which the history
 * and statistics screens then read. The history screen also keeps a copy in Room that outlives the
 * server's list.
 */
package io.dorrovan.trading.ui

import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import io.dorrovan.trading.EMAIL
import io.dorrovan.trading.MainActivity
import io.dorrovan.trading.data.api.PositionData
import io.dorrovan.trading.startBackend
import io.dorrovan.trading.trade
import io.dorrovan.trading.ui.screens.portfolio.filterPositions
import io.dorrovan.trading.ui.screens.wallet.WalletScreen
import io.dorrovan.trading.waitForText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PortfolioTest {
    private val backend = startBackend()
    /**
     * A getter, so each read fetches the bybit demo wallet from the backend again.
     */
    private val wallet get() = backend.account(EMAIL).wallet("bybit", "demo")

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun open(label: String) = rule.onNodeWithText(label).performScrollTo().performClick()

    @Test
    fun positionsFilterCloseOneAndCloseAll() {
        trade("BTCUSDT", "buy", 0.01)
        trade("ETHUSDT", "sell", 1.0)
        // Two shorts on different exchanges and one long, so the Short filter leaves two positions
        // and hides BTCUSDT.
        trade("ETHUSDT", "sell", 1.0, "hyperliquid", "testnet")
        open("Positions")
        rule.waitForText("3 open positions")
        rule.onNodeWithText("Short").performClick()
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("HyperLiquid · testnet"))
        rule.onNodeWithText("BTCUSDT Long 1x").assertDoesNotExist()

        // With an entry of 3,200, closing 1.0 ETH short at 3,100 gives a PnL of (3,200 − 3,100) ×
        // 1.0 = 100, the value asserted below.
        backend.coins.getValue("ETHUSDT").price = 3_100.0
        // The close is still on its way while the other Close is looked at.
        backend.latencyMillis = 500
        rule.onAllNodesWithText("Close")[0].performClick()
        // The other position's Close stays enabled while the first close is pending, so one close
        // does not lock the whole list.
        rule.onAllNodesWithText("Close")[1].assertIsEnabled()
        rule.waitForText("ETHUSDT closed")
        rule.waitForText("2 open positions")
        // Exactly one trade lands in the bybit demo wallet: the close just made.
        assertEquals(100.0, wallet.trades.single().pnl, 1e-9)

        // Switching back to All first puts both remaining positions under Close all, which is why
        // the message counts two.
        rule.onNodeWithText("All").performClick()
        rule.onNodeWithText("Close all").performClick()
        rule.waitForText("2 positions closed")
        rule.waitForText("No open positions")
        assertEquals(0, wallet.positions.size)
    }

    @Test
    fun tradeHistoryIsKeptInRoomAndShownFromIt() {
        trade("BTCUSDT", "buy", 0.01)
        backend.coins.getValue("BTCUSDT").price = 66_000.0
        // Closes through the API directly so the history screen finds a finished trade on its
        // first load: 0.01 × (66,000 − 65,000) = +10.00.
        kotlinx.coroutines.runBlocking { io.dorrovan.trading.appApi().closeAllPositions("bybit", "demo") }
        open("Trade history")
        rule.waitForText("+10.00")
        rule.onNodeWithText("Orders").performClick()
        rule.waitForText("BTCUSDT buy market")
        rule.onNodeWithText("BTCUSDT sell market").assertExists()

        // The server forgets; what was synced stays in Room and on screen.
        wallet.trades.clear()
        rule.onNodeWithText("Trades").performClick()
        rule.onNodeWithContentDescription("Refresh").performClick()
        rule.waitForIdle()
        // waitForIdle lets the refresh finish; the row still shows because the screen reads the
        // copy kept in Room.
        rule.onNodeWithText("+10.00").assertExists()
    }

    @Test
    fun walletEquityFollowsTheWebsocket() {
        rule.activity.setContent { WalletScreen(onBackClick = {}) }
        rule.waitForText("Equity: 10,000.00 USDT")
        // The push is repeated inside waitUntil until pushBalance returns more than zero, and the
        // new equity must then appear without a refresh.
        rule.waitUntil(10_000) { backend.pushBalance(12_500.0) > 0 }
        rule.waitForText("Equity: 12,500.00 USDT")

        // A refresh that the server refuses says so and keeps the equity shown.
        backend.unavailable += "/api/mobile/balance"
        rule.onNodeWithContentDescription("Refresh").performClick()
        // The message carries the HTTP status, and the equity pushed earlier stays on screen.
        rule.waitForText("Failed to load wallet: HTTP 503")
        rule.onNodeWithText("Equity: 12,500.00 USDT").assertExists()
    }

    @Test
    fun statsCountTheRecordedTrades() {
        trade("BTCUSDT", "buy", 0.01)
        trade("ETHUSDT", "buy", 1.0)
        backend.coins.getValue("BTCUSDT").price = 66_000.0
        backend.coins.getValue("ETHUSDT").price = 3_150.0
        // BTC gains 0.01 × 1,000 = +10 and ETH loses 1.0 × 50 = −50 from 3,200, so the total is
        // −40, one win in two trades is 50.0%, and the best trade is +10.
        kotlinx.coroutines.runBlocking { io.dorrovan.trading.appApi().closeAllPositions("bybit", "demo") }
        open("Statistics")
        rule.waitForText("Total trades: 2")
        rule.onNodeWithText("Win rate: 50.0%").assertExists()
        rule.onNodeWithText("Total PnL: -40.00").assertExists()
        rule.onNodeWithText("Best trade: +10.00").assertExists()
    }

    @Test
    fun filtersMatchSideAndExchange() {
        // Only symbol, side and exchange vary; every other value is the same for all three
        // positions.
        fun p(symbol: String, side: String, exchange: String) = PositionData(symbol, side, 1.0, 1.0, 1.0, exchange = exchange, accountType = "demo")
        val all = listOf(p("A", "buy", "bybit"), p("B", "sell", "bybit"), p("C", "buy", "hyperliquid"))
        assertEquals(all, filterPositions(all, "all", "all"))
        // "long" keeps buys, "short" keeps sells and "all" turns a filter off; the side and
        // exchange filters combine.
        assertEquals(listOf("A", "C"), filterPositions(all, "long", "all").map { it.symbol })
        assertEquals(listOf("B"), filterPositions(all, "short", "bybit").map { it.symbol })
        assertEquals(listOf("C"), filterPositions(all, "all", "hyperliquid").map { it.symbol })
        // An exchange with no positions gives an empty list rather than falling back to all of
        // them.
        assertEquals(emptyList<PositionData>(), filterPositions(all, "short", "capitalcom"))
    }
}
