/*
 * Drives the account screens of the running app against a backend started for each test, then
 * checks both what the screen shows and what the backend recorded. Each test taps through the UI,
 * waits for a text to appear, and then reads the backend's account state or request log to confirm
 * the effect. One test also reads the app's Room database directly. The helpers differ only in
 * whether they scroll first and which of several same-labelled nodes they hit, so the order of
 * inputs before a Save tap matters.
 */
package io.dorrovan.trading.ui

import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.dorrovan.trading.EMAIL
import io.dorrovan.trading.MainActivity
import io.dorrovan.trading.PASSWORD
import io.dorrovan.trading.data.local.DorrovanDatabase
import io.dorrovan.trading.startBackend
import io.dorrovan.trading.ui.screens.hyperliquid.HyperLiquidScreen
import io.dorrovan.trading.waitForText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    /**
     * Built in the property initializer, so JUnit creates a fresh backend for each test method
     * before the activity rule launches the app.
     */
    private val backend = startBackend()
    /**
     * A getter rather than a stored value, so every read asks the backend for the account again.
     */
    private val account get() = backend.account(EMAIL)

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Finds the editable field whose text matches the label and replaces its content, so earlier
     * input is dropped rather than appended.
     */
    private fun input(label: String, text: String) = rule.onNode(hasSetTextAction() and hasText(label)).performTextReplacement(text)
    private fun scrolledInput(label: String, text: String) = rule.onNode(hasSetTextAction() and hasText(label)).performScrollTo().performTextReplacement(text)
    /**
     * Several nodes can share a label, such as the Save button of each exchange section; index 1
     * reaches the second, and an index past the end fails the test.
     */
    private fun click(label: String, index: Int = 0) = rule.onAllNodesWithText(label)[index].performScrollTo().performClick()

    private fun openApiKeys() {
        rule.onNodeWithText("API keys").performScrollTo().performClick()
        // Waiting for the Bybit demo status line means the key list has loaded before any field is
        // touched.
        rule.waitForText("Bybit demo ✗", substring = true)
    }

    @Test
    fun savedKeysComeBackMaskedAndTested() {
        openApiKeys()
        // Saving with empty fields is refused on the device: the error shows and no Bybit save
        // request reaches the backend.
        click("Save")
        rule.onNodeWithText("Fill in all fields").assertExists()
        assertFalse(backend.requests.contains("POST /api/mobile/api-keys/bybit"))

        // The mask keeps the first four and last four characters, so AKEY12345678WXYZ becomes
        // AKEY****WXYZ.
        scrolledInput("Bybit API key", "AKEY12345678WXYZ")
        scrolledInput("Bybit API secret", "secret-0123456789abcdef")
        click("Save")
        rule.waitForText("Configured: AKEY****WXYZ")
        click("Test")
        rule.waitForText("Key works, balance 10,000.00")

        // Opens the app's database file by name with a new Room builder and takes the first
        // emission of the keys flow, so the assertion sees what the app persisted.
        val saved = runBlocking {
            Room.databaseBuilder(ApplicationProvider.getApplicationContext<Context>(), DorrovanDatabase::class.java, "dorrovan.db")
                .build().apiKeyDao().getAll(0).first()
        }
        // Only the masked key is stored locally, together with exchange and account type.
        assertEquals(listOf("bybit/demo/AKEY****WXYZ"), saved.map { "${it.exchange}/${it.accountType}/${it.apiKey}" })

        // On the real account the same mask applies to a ten-character key, SHORTKEY99 becoming
        // SHOR****EY99, and the backend answers the test with a rejection rather than a balance.
        rule.onNodeWithText("real").performClick()
        scrolledInput("Bybit API key", "SHORTKEY99")
        scrolledInput("Bybit API secret", "short")
        click("Save")
        rule.waitForText("Configured: SHOR****EY99")
        click("Test")
        rule.waitForText("Invalid API key")
    }

    @Test
    fun hyperLiquidKeysAreCheckedBeforeTheyAreSaved() {
        openApiKeys()
        // A malformed private key is rejected and nothing lands in the backend's testnet slot.
        scrolledInput("HyperLiquid Private key", "not-a-key")
        scrolledInput("HyperLiquid Wallet address", "0xabc0000000000000000000000000000000000def")
        // Index 1 hits the second Save on the screen, the one under the HyperLiquid fields.
        click("Save", 1)
        rule.waitForText("Not a private key")
        assertNull(account.keys["hyperliquid/testnet"])

        // A 0x prefix followed by 64 hex digits passes the check; the wallet address is shown
        // masked to 0xab****0def while the backend receives the key unmasked.
        scrolledInput("HyperLiquid Private key", "0x" + "1f".repeat(32))
        click("Save", 1)
        rule.waitForText("Configured: 0xab****0def")
        assertEquals("0x" + "1f".repeat(32), account.keys.getValue("hyperliquid/testnet").second)
    }

    @Test
    fun hyperLiquidShowsTheWalletOfEachNetwork() {
        // Stores an address-to-key pair on the testnet slot directly in the backend, so the screen
        // has something to load without going through the form.
        account.keys["hyperliquid/testnet"] = "0xabc0000000000000000000000000000000000def" to "0x" + "1f".repeat(32)
        // Replaces the activity's content with this one screen, skipping navigation.
        rule.activity.setContent { HyperLiquidScreen(onBackClick = {}) }
        rule.waitForText("Not configured")
        // Only testnet holds a key, so the screen reports Not configured first and shows the
        // masked wallet only after the toggle.
        rule.onNode(isToggleable()).performClick()
        rule.waitForText("Configured")
        rule.onNodeWithText("Wallet address: 0xab****0def").assertExists()
    }

    @Test
    fun aWrongCodeIsRefusedAndTheRightOneLinksTheEmail() {
        rule.onNodeWithText("Link email").performScrollTo().performClick()
        input("Email", "ann.work@example.com")
        input("Password", PASSWORD)
        rule.onNodeWithText("Send code").performClick()
        rule.waitForText("We sent a code to ann.work@example.com")
        // Keeps the first code so the wait below can tell when the resend has replaced it.
        val first = account.pendingLink!!.second
        rule.onNodeWithText("Resend code").performClick()
        // Reading the screen keeps the app in step while the second code is sent.
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Resend code").fetchSemanticsNodes().isNotEmpty() && account.pendingLink?.second != first }

        val code = account.pendingLink!!.second
        // Picks a six-digit code that is certain to differ from the real one.
        input("Verification code", if (code == "000000") "111111" else "000000")
        // Confirm does nothing until the resend has come back; it is tapped until the answer shows.
        rule.waitUntil(10_000) {
            rule.onNodeWithText("Confirm").performClick()
            rule.onAllNodesWithText("Invalid code").fetchSemanticsNodes().isNotEmpty()
        }
        // The refused code leaves the account unlinked.
        assertNull(account.linkedEmail)

        input("Verification code", code)
        rule.onNodeWithText("Confirm").performClick()
        rule.waitForText("Log out")
        assertEquals("ann.work@example.com", account.linkedEmail)
        // The code format is checked last, once the whole flow has finished.
        assertEquals(6, first.length)
    }
}
