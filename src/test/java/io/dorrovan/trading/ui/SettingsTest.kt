/*
 * Tests the settings screens by editing forms in the running app and reading back both the request
 * body the backend logged and the account state it kept. Trading settings send only changed
 * fields, while the risk form sends its whole content. Exchange settings choose which exchange and
 * account type the main and wallet screens load, and leverage and trading switches are stored per
 * symbol and per exchange. The last test checks the only-changed rule at the level of the request
 * type and its JSON encoding.
 */
package io.dorrovan.trading.ui

import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import io.dorrovan.trading.EMAIL
import io.dorrovan.trading.MainActivity
import io.dorrovan.trading.data.api.GlobalSettings
import io.dorrovan.trading.data.api.GlobalSettingsUpdateRequest
import io.dorrovan.trading.di.NetworkModule
import io.dorrovan.trading.startBackend
import io.dorrovan.trading.ui.screens.wallet.WalletScreen
import io.dorrovan.trading.waitForText
import kotlinx.serialization.encodeToString
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val backend = startBackend()
    private val account get() = backend.account(EMAIL)

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun open(label: String) = rule.onNodeWithText(label).performScrollTo().performClick()

    @Test
    fun tradingSettingsSendOnlyWhatChanged() {
        open("Trading settings")
        rule.waitForText("Take profit %")
        // Saving an untouched form is answered on the device with Nothing changed, and no request
        // is sent.
        rule.onNodeWithText("Save").performScrollTo().performClick()
        rule.waitForText("Nothing changed")
        assertFalse(backend.requests.contains("POST /api/mobile/settings/global"))

        rule.onNode(hasSetTextAction() and hasText("Take profit %")).performTextReplacement("12")
        rule.onNodeWithText("Limit").performClick()
        rule.onNodeWithText("Save").performScrollTo().performClick()
        rule.waitForText("Saved")
        // Both sides pass through JSONObject so spacing in the raw body does not matter; the body
        // holds exactly the two edited fields.
        assertEquals(JSONObject("""{"tp_percent":12.0,"order_type":"limit"}""").toString(), JSONObject(backend.lastBodies.getValue("POST /api/mobile/settings/global")).toString())
        assertEquals(12.0, account.globalSettings.getDouble("tp_percent"), 0.0)
        // The untouched stop loss keeps the backend's value of 3.0, because it was never sent.
        assertEquals(3.0, account.globalSettings.getDouble("sl_percent"), 0.0)
    }

    @Test
    fun theChosenExchangeAndAccountTypeAreWhatMainAndWalletLoad() {
        // Only the capitalcom live wallet gets 777, so seeing that figure proves both choices
        // reached the loaders.
        account.wallet("capitalcom", "live").cash = 777.0
        open("Exchange settings")
        rule.onNodeWithText("Capital.com").performClick()
        rule.onNodeWithText("live").performClick()
        rule.onNodeWithContentDescription("Back").performClick()
        rule.waitForText("Capital.com · live")
        rule.waitForText("Equity: 777.00 USDT")

        // The wallet screen, mounted on its own, reads the same saved choice.
        rule.activity.setContent { WalletScreen(onBackClick = {}) }
        rule.waitForText("Equity: 777.00 USDT")
    }

    @Test
    fun tradingCanBeSwitchedOnPerExchange() {
        open("Exchange settings")
        // Reading the screen keeps it in step while the switches load.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("HyperLiquid").fetchSemanticsNodes().isNotEmpty() && backend.requests.count { it.endsWith("/trading") } == 3 }
        // Targets the switch beside the HyperLiquid label in the unmerged tree, where it is a
        // separate node.
        rule.onNode(isToggleable() and hasAnySibling(hasText("HyperLiquid")), useUnmergedTree = true).performClick()
        rule.waitForText("Saved")
        assertTrue(account.tradingEnabled.getValue("hyperliquid"))
        // Only the tapped exchange gets an entry; Bybit has none at all, not even false.
        assertFalse(account.tradingEnabled.containsKey("bybit"))
    }

    @Test
    fun leverageIsSavedForTheSymbol() {
        open("Leverage")
        rule.onNodeWithText("Symbol").performTextReplacement("ethusdt")
        // Sets the slider straight to 26 through its semantics action rather than by dragging.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).performSemanticsAction(SemanticsActions.SetProgress) { it(26f) }
        rule.onNodeWithText("26x").assertExists()
        rule.onNodeWithText("Save").performClick()
        rule.waitForText("Saved")
        // The lower-case symbol is saved as ETHUSDT, with leverage 26 on the bybit demo wallet.
        assertEquals(26, account.wallet("bybit", "demo").leverage["ETHUSDT"])
    }

    @Test
    fun riskSettingsSaveSendsTheForm() {
        account.globalSettings.put("tp_percent", 20.0).put("dca_enabled", true)
        open("Risk settings")
        rule.onNodeWithText("Save Settings").performScrollTo().performClick()
        rule.waitForText("Saved")
        // After a save with no edits the account holds 8.0, false and 14, so the form sent its own
        // full set of values in place of what the backend held before.
        assertEquals(8.0, account.globalSettings.getDouble("tp_percent"), 0.0)
        assertFalse(account.globalSettings.getBoolean("dca_enabled"))
        assertEquals(14, account.globalSettings.getInt("atr_periods"))
    }

    @Test
    fun anUpdateEncodesOnlyItsSetFields() {
        val json = NetworkModule.provideJson()
        // Unset fields are left out of the JSON entirely rather than written as null.
        assertEquals("""{"tp_percent":12.0,"spot_enabled":true}""", json.encodeToString(GlobalSettingsUpdateRequest(tpPercent = 12.0, spotEnabled = true)))
        assertEquals("{}", json.encodeToString(GlobalSettingsUpdateRequest()))
        assertTrue(GlobalSettingsUpdateRequest().isEmpty)
        val before = GlobalSettings()
        // changesFrom keeps only the fields whose values differ: an identical copy gives an empty
        // request, and changing atrPeriods and dcaEnabled gives a request with just those two.
        assertTrue(before.copy().changesFrom(before).isEmpty)
        assertEquals(GlobalSettingsUpdateRequest(atrPeriods = 21, dcaEnabled = true), before.copy(atrPeriods = 21, dcaEnabled = true).changesFrom(before))
    }
}
