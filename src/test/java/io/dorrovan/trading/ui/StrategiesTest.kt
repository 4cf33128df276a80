/*
 * Tests the strategies list and the per-side settings editor against the backend's stored strategy
 * settings, keyed as strategy/side/exchange/account type. The UI tests toggle or edit a strategy
 * and check the screen, the request bodies and the backend's copy; the last two call the pure
 * helpers behind the editor and the list directly. Saving sends only the fields that differ from
 * the settings last loaded. Because the editor reloads from the server after each save, a later
 * change is compared with the server's copy rather than with the first load.
 */
package io.dorrovan.trading.ui

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import io.dorrovan.trading.EMAIL
import io.dorrovan.trading.MainActivity
import io.dorrovan.trading.startBackend
import io.dorrovan.trading.ui.screens.settings.SideSettings
import io.dorrovan.trading.ui.screens.settings.buildSideUpdate
import io.dorrovan.trading.ui.screens.strategies.StrategiesUiState
import io.dorrovan.trading.ui.screens.strategies.generateDefaultStrategies
import io.dorrovan.trading.waitForText
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StrategiesTest {
    private val backend = startBackend()
    private val account get() = backend.account(EMAIL)

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun openStrategies() {
        rule.onNodeWithText("Strategies").performScrollTo().performClick()
        // Open Interest appearing means the list has loaded.
        rule.waitForText("Open Interest")
    }

    @Test
    fun aNonAdminDoesNotSeeTheAdminOnlyStrategies() {
        openStrategies()
        rule.onNodeWithText("RSI").assertExists()
        // Liquidations and Elcaro stay hidden for the default non-admin account.
        rule.onNodeWithText("Liquidations").assertDoesNotExist()
        rule.onNodeWithText("Elcaro").assertDoesNotExist()
    }

    @Test
    fun togglingAStrategyTurnsBothSidesOn() {
        openStrategies()
        // The switch beside the strategy name, found in the unmerged tree.
        rule.onNode(isToggleable() and hasAnySibling(hasText("Open Interest")), useUnmergedTree = true).performClick()
        rule.waitForText("Long on · Short on")
        // One toggle turns on both the long and short entries for bybit demo.
        listOf("long", "short").forEach { side ->
            assertTrue(account.strategySettings.getValue("oi/$side/bybit/demo").getBoolean("enabled"))
        }
    }

    @Test
    fun savingTheShortSideSendsOnlyWhatChangedAndReopeningShowsIt() {
        openStrategies()
        rule.onNodeWithText("Open Interest").performClick()
        // Waiting for the OI and Short texts makes sure the editor and its side tabs have loaded
        // before the tap.
        rule.waitForText("OI")
        rule.waitForText("Short")
        rule.onNodeWithText("Short").performClick()
        rule.onNode(hasSetTextAction() and hasText("Take profit %")).performTextReplacement("12")
        // The server's copy meanwhile holds a stop loss set elsewhere; the reload after Save shows it.
        account.strategySettings["oi/short/bybit/demo"] = JSONObject("""{"strategy":"oi","side":"short","sl_percent":4.5}""")
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Save"))
        rule.onNodeWithText("Save").performClick()
        rule.waitForText("Saved")
        rule.waitForText("4.5")
        // A second change after saving is sent against what the server now holds.
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Move the stop to entry"))
        rule.onNode(isToggleable() and hasText("Move the stop to entry")).performClick()
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Save"))
        rule.onNodeWithText("Save").performClick()
        rule.waitForText("Saved")
        // The second body carries only be_enabled besides side, exchange and account type;
        // tp_percent is absent because the reloaded copy already held 12.
        assertEquals(
            JSONObject("""{"side":"short","exchange":"bybit","account_type":"demo","be_enabled":true}""").toString(),
            JSONObject(backend.lastBodies.getValue("POST /api/mobile/strategies/oi/settings")).toString(),
        )
        // Two posts in all, one for each Save.
        assertEquals(2, backend.requests.count { it == "POST /api/mobile/strategies/oi/settings" })

        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("Open Interest").performClick()
        rule.waitForText("OI")
        rule.waitForText("Short")
        rule.onNodeWithText("Short").performClick()
        // Reopening the editor shows the take profit from the first save, and the break-even
        // trigger field can still be reached by scrolling.
        rule.onNode(hasSetTextAction() and hasText("Take profit %")).assert(hasText("12"))
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Break-even trigger %"))
    }

    @Test
    fun aSideUpdateCarriesOnlyTheChangedFields() {
        val base = SideSettings("oi", "short")
        // Three fields differ from base, so exactly those three are set in the update.
        val update = buildSideUpdate("short", "bybit", "demo", base.copy(tpPercent = 12.0, beEnabled = true, maxPositions = 3), base)
        assertEquals(12.0, update.tpPercent)
        assertEquals(true, update.beEnabled)
        assertEquals(3, update.maxPositions)
        // Comparing with the same update minus those three fields shows that every other field
        // comes out identical whether or not anything changed.
        assertEquals(update.copy(tpPercent = null, beEnabled = null, maxPositions = null), buildSideUpdate("short", "bybit", "demo", base, base))
        // An update with no changed fields counts as empty even though side, exchange and account
        // type were given.
        assertTrue(buildSideUpdate("short", "bybit", "demo", base, base).isEmpty())
    }

    @Test
    fun visibleStrategiesFollowTheListThenTheAdminFlag() {
        val all = generateDefaultStrategies()
        fun visible(isAdmin: Boolean, allowed: List<String>?) = StrategiesUiState(strategies = all, isAdmin = isAdmin, allowedStrategies = allowed).visibleStrategies.map { it.id }
        // With no allowed list, a non-admin sees only oi and rsi, and an admin sees every default
        // strategy.
        assertEquals(listOf("oi", "rsi"), visible(isAdmin = false, allowed = null))
        assertEquals(all.map { it.id }, visible(isAdmin = true, allowed = null))
        // A given list overrides the admin flag, and results keep the default order: liq, oi in
        // gives oi, liq out.
        assertEquals(listOf("oi", "liq"), visible(isAdmin = true, allowed = listOf("liq", "oi")))
        // An empty allowed list shows nothing.
        assertEquals(emptyList<String>(), visible(isAdmin = false, allowed = emptyList()))
    }
}
