/*
 * Exercises the trading flows under Robolectric: the manual trade screen reached from the main
 * activity, the advanced screen set as content, the spot screen, and the manual trading view model
 * on its own. Each test starts a fresh backend, acts through the UI, then checks both the text
 * shown and what the backend holds in the Bybit demo wallet of the signed-in email. The expected
 * figures all follow from a BTC price of 65,000 and a starting balance of 10,000 USDT, as the
 * waits and assertions show.
 */
package io.dorrovan.trading.ui

import android.app.NotificationManager
import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import io.dorrovan.trading.EMAIL
import io.dorrovan.trading.MainActivity
import io.dorrovan.trading.appApi
import io.dorrovan.trading.awaitMain
import io.dorrovan.trading.data.repository.PreferencesRepository
import io.dorrovan.trading.services.NotificationService
import io.dorrovan.trading.startBackend
import io.dorrovan.trading.ui.screens.trading.AdvancedTradingScreen
import io.dorrovan.trading.ui.screens.trading.ManualTradingViewModel
import io.dorrovan.trading.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TradingTest {
    private val backend = startBackend()
    /**
     * This is a getter, so the lookup runs at each use rather than once when the test object is
     * built.
     */
    private val wallet get() = backend.account(EMAIL).wallet("bybit", "demo")

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Finds the one editable field whose semantics text includes the label and replaces all of its
     * content, so a value already there is overwritten, not appended to.
     */
    private fun input(label: String, text: String) = rule.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(text)

    private fun openManualTrading() {
        rule.onNodeWithText("Trade").performClick()
        // The price text appearing means the BTCUSDT data has loaded, so sizing from an amount can
        // use 65,000.
        rule.waitForText("Price: 65,000.00", substring = true)
    }

    /**
     * The first scrollable container is scrolled until the button is composed, since a lazy list
     * may not have built it yet. The scroll result is dropped and the button is found again for
     * the click.
     */
    private fun placeOrder() = rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Place order")).let {
        rule.onNodeWithText("Place order").performClick()
    }

    @Test
    fun aManualMarketBuyIsFilledAtThePriceAndNotified() {
        openManualTrading()
        // 1,300 USDT at 65,000 sizes to 0.02 BTC, which is the quantity in the fill message below.
        input("Amount (USDT)", "1300")
        rule.onNodeWithText("Leverage: 1x").assertExists()
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Apply"))
        // The node with progress 1 in the range 1 to 100 is the leverage slider at 1x. SetProgress
        // moves it to 10, which Apply then sends.
        rule.onNode(androidx.compose.ui.test.hasProgressBarRangeInfo(androidx.compose.ui.semantics.ProgressBarRangeInfo(1f, 1f..100f)))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(10f) }
        rule.onNodeWithText("Apply").performClick()
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Place order"))
        rule.waitForText("Leverage set to 10x")
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Take profit"))
        input("Take profit", "70000")
        input("Stop loss", "60000")
        placeOrder()
        rule.waitForText("Filled: buy 0.02 BTCUSDT at 65,000.00")

        // single() also asserts that exactly one position was opened.
        val position = wallet.positions.single()
        assertEquals(0.02, position.qty, 1e-12)
        assertEquals(10, position.leverage)
        assertEquals(70_000.0, position.takeProfit!!, 0.0)
        assertEquals(60_000.0, position.stopLoss!!, 0.0)
        // Robolectric's shadow keeps every posted notification; the fill text is read from the
        // extras key that Notification.EXTRA_TEXT names.
        val notifications = shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals("Filled: buy 0.02 BTCUSDT at 65,000.00", notifications.single().extras.getString("android.text"))
    }

    @Test
    fun anEmptyAmountSendsNothing() {
        openManualTrading()
        placeOrder()
        rule.onNodeWithText("Enter an amount").assertExists()
        // No order request may reach the backend when the amount is empty; each recorded request
        // line is checked by its prefix.
        assertFalse(backend.requests.any { it.startsWith("POST /api/mobile/orders") })
    }

    @Test
    fun anAdvancedLimitOrderIsAcceptedWithItsId() {
        rule.activity.setContent { AdvancedTradingScreen(onBack = {}) }
        // 10,000 USDT available is the starting wallet.
        rule.waitForText("Available: 10,000.00 USDT", substring = true)
        rule.onNodeWithText("limit").performClick()
        input("Quantity", "0.1")
        input("Limit price", "60000")
        rule.onNodeWithText("Place order").performScrollTo().performClick()
        // The id is not known until the order exists, so the wait matches only the prefix. The
        // full text is checked after the id is read from the backend.
        rule.waitForText("Order placed:", substring = true)
        val order = wallet.orders.single()
        rule.onNodeWithText("Order placed: ${order.id}").assertExists()
        // The test expects a limit order to be accepted but not filled, so it stays new and keeps
        // its limit price.
        assertEquals("new", order.status)
        assertEquals(60_000.0, order.price!!, 0.0)

        // A symbol without an order book shows no price, not the last symbol's.
        input("Symbol", "FOOUSDT")
        rule.onNodeWithText("Load").performScrollTo().performClick()
        rule.waitForText("Price: 0.00 ·", substring = true)
    }

    @Test
    fun aSpotBuyThenSellChangesBalanceAndAssets() {
        rule.onNodeWithText("Spot trading").performScrollTo().performClick()
        // The spot account also starts at 10,000 USDT.
        rule.waitForText("USDT: 10,000.00", substring = true)
        // 6,500 USDT buys 0.1 BTC at 65,000, which leaves 10,000 − 6,500 = 3,500 USDT.
        input("Amount (USDT)", "6500")
        rule.onNodeWithText("Buy").performClick()
        rule.waitForText("Filled 0.1 at 65,000.00")
        rule.waitForText("USDT: 3,500.00", substring = true)
        // Waits up to 10 s for every loading placeholder to go, so the assets list holds the new
        // BTC row before the scroll looks for it.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Loading…").fetchSemanticsNodes().isEmpty() }
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("BTC"))

        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Amount (coin)"))
        rule.onNodeWithText("Amount (coin)").performClick()
        input("Amount (coin)", "0.05")
        rule.onNodeWithText("Sell").performClick()
        // Selling 0.05 BTC at 65,000 adds 3,250, so 3,500 + 3,250 = 6,750.
        rule.waitForText("USDT: 6,750.00", substring = true)
        // The first value of the held pair is the coin quantity: 0.1 bought minus 0.05 sold.
        assertEquals(0.05, backend.account(EMAIL).spot.coins.getValue("BTC").first, 1e-12)
    }

    @Test
    fun sizeAndTpSlFollowThePriceBothWays() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The view model is built directly with the app's API, preferences and notifications, so
        // the sizing and TP/SL arithmetic is checked without a screen.
        val viewModel = ManualTradingViewModel(appApi(), PreferencesRepository(context), NotificationService(context))
        viewModel.load("BTCUSDT")
        // Waits until the loaded price is above zero; every figure below follows from 65,000.
        awaitMain { viewModel.uiState.value.currentPrice > 0 }
        val state = { viewModel.uiState.value }

        viewModel.setAmountUsdt(1300.0)
        // 1,300 / 65,000 = 0.02.
        assertEquals(0.02, state().qty!!, 1e-12)
        viewModel.setQty(0.1)
        // Sizing also works the other way: 0.1 × 65,000 = 6,500.
        assertEquals(6500.0, state().amountUsdt!!, 1e-9)

        viewModel.setTakeProfit(71_500.0)
        // 71,500 is 10% above the 65,000 entry, and a 5% stop for a buy is 65,000 × 0.95 = 61,750.
        assertEquals(10.0, state().tpPercent!!, 1e-9)
        viewModel.setSlPercent(5.0)
        assertEquals(61_750.0, state().stopLoss!!, 1e-9)

        // In percent mode a switch of side moves the prices to the other side of the entry.
        viewModel.toggleTpSlMode()
        viewModel.setSide("sell")
        // For a sell, the 10% take profit lies below at 65,000 × 0.9 = 58,500, and the 5% stop
        // lies above at 65,000 × 1.05 = 68,250.
        assertEquals(58_500.0, state().takeProfit!!, 1e-9)
        assertEquals(68_250.0, state().stopLoss!!, 1e-9)

        // A limit order is sized and protected at its limit price.
        viewModel.setOrderType("limit")
        viewModel.setLimitPrice(50_000.0)
        // The 6,500 USDT amount is kept, so 6,500 / 50,000 = 0.13, and the 10% sell take profit is
        // 50,000 × 0.9 = 45,000.
        assertEquals(0.13, state().qty!!, 1e-12)
        assertEquals(45_000.0, state().takeProfit!!, 1e-9)
    }
}
