/*
 * Checks the market screens against the backend's coin data, both through the UI and by reading
 * view model state directly. The UI tests open a screen from the main menu, wait for a known
 * figure, and scroll the screen's scrollable list to later sections. The view model tests build a
 * model on appApi(), wait with awaitMain until data is in, and then assert the derived numbers.
 * The order book figures all come from the backend's 65,000 BTC price and its level sizes.
 */
package io.dorrovan.trading.ui

import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import io.dorrovan.trading.MainActivity
import io.dorrovan.trading.appApi
import io.dorrovan.trading.awaitMain
import io.dorrovan.trading.startBackend
import io.dorrovan.trading.ui.screens.market.MarketHubViewModel
import io.dorrovan.trading.ui.screens.orderbook.OrderbookScreen
import io.dorrovan.trading.ui.screens.orderbook.OrderbookViewModel
import io.dorrovan.trading.waitForText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MarketScreensTest {
    private val backend = startBackend()

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Expects exactly one node on the screen to offer scroll-to-node; onNode fails if there are
     * none or several.
     */
    private fun list() = rule.onNode(hasScrollToNodeAction())

    /**
     * Scrolls first because menu entries can sit below the visible part of the main screen.
     */
    private fun open(label: String) = rule.onNodeWithText(label).performScrollTo().performClick()

    @Test
    fun screenerListsTheCoinsByVolume() {
        open("Screener")
        rule.waitForText("DOGEUSDT")
        rule.onNodeWithText("65,000.00").assertExists()
        rule.onNodeWithText("-3.40%").assertExists()
    }

    @Test
    fun marketHubShowsTheOverviewGainersAndLosers() {
        open("Market hub")
        rule.waitForText("Active coins: 5")
        rule.onNodeWithText("24h volume: 2.55B").assertExists()
        list().performScrollToNode(hasText("Top losers"))
        list().performScrollToNode(hasText("Trending"))

        // A refresh that the server refuses says so and keeps the market shown.
        backend.unavailable += "/api/mobile/screener/coins"
        rule.onNodeWithContentDescription("Refresh").performClick()
        rule.waitForText("Failed to load market data")
        // Reaching the last section after the error shows that the earlier data is still on
        // screen.
        list().performScrollToNode(hasText("Trending"))
    }

    @Test
    fun chartsShowTheSymbolsCandlesAndPrice() {
        // The main screen's symbol field decides which coin the chart opens with.
        rule.onNodeWithText("Symbol").performTextReplacement("ETHUSDT")
        open("Chart")
        rule.waitForText("Price: 3,200")
        // A substring match, since the candle line carries other values around the close.
        rule.onNodeWithText("C 3,200", substring = true).assertExists()
    }

    @Test
    fun theAssistantAnswersFromTheMarket() {
        open("AI assistant")
        rule.onNodeWithText("Ask the assistant").performTextInput("How is SOL doing?")
        rule.onNodeWithText("Send").performClick()
        // The reply quotes SOLUSDT's price, 24h change and volume, so it is built from the market
        // data rather than fixed text.
        rule.waitForText("SOLUSDT trades at 150.00, +5.10% in 24h on 340,000,000 volume.")
        rule.onNodeWithText("Clear").performClick()
        rule.onNodeWithText("How is SOL doing?").assertDoesNotExist()
    }

    @Test
    fun orderBookShowsBothSidesAndTheSpread() {
        rule.activity.setContent { OrderbookScreen(onBack = {}) }
        // The farthest ask comes first: 20 levels of 0.02% above 65,000.
        rule.waitForText("65,260.00")
        // The best bid is 65,000 × 0.9998 = 64,987, which is also the last price, and the best ask
        // is 65,000 × 1.0002 = 65,013, giving a spread of 26.
        list().performScrollToNode(hasText("Last 64,987.00 · Spread 26.00"))
        list().performScrollToNode(hasText("Recent trades"))
    }

    @Test
    fun orderBookLevelsCarryCumulativeTotalsAndRatios() {
        val viewModel = OrderbookViewModel(appApi())
        viewModel.loadSymbol("BTCUSDT")
        awaitMain { viewModel.uiState.value.asks.isNotEmpty() }
        val state = viewModel.uiState.value
        // Sizes 0.5, 1.0, ... 10.0 sum to 105.
        assertEquals(listOf(0.5, 1.5, 3.0), state.asks.take(3).map { it.total })
        // A level's ratio is its cumulative total over the whole side, so the nearest ask gets 0.5
        // / 105 and the last bid, which holds the full total, gets 1.0.
        assertEquals(0.5 / 105, state.asks.first().ratio, 1e-9)
        assertEquals(1.0, state.bids.last().ratio, 1e-9)
        assertEquals(65_000 * 0.0004, state.spread, 1e-6)
        assertEquals(65_000 * 0.9998, state.lastPrice, 1e-6)
    }

    @Test
    fun gainersAndLosersSplitByChangeWithZeroInNeither() {
        val viewModel = MarketHubViewModel(appApi())
        awaitMain { !viewModel.uiState.value.isLoading }
        val state = viewModel.uiState.value
        // Of the five coins, two are gainers and two are losers; the remaining coin appears in
        // neither list, while trending holds all five.
        assertEquals(listOf("SOL", "BTC"), state.topGainers.map { it.symbol })
        assertEquals(listOf("DOGE", "ETH"), state.topLosers.map { it.symbol })
        assertEquals(5, state.trending.size)
    }
}
