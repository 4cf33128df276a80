/*
 * Covers the login session at app start and at logout, reading the backend's request log and the
 * app's stored login state through isLoggedIn.
 */
package io.dorrovan.trading.ui

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import io.dorrovan.trading.MainActivity
import io.dorrovan.trading.startBackend
import io.dorrovan.trading.ui.navigation.isLoggedIn
import io.dorrovan.trading.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    // The stored access token has already expired when the app starts.
    private val backend = startBackend(expired = true)

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun anExpiredAccessTokenIsRenewedWithoutTheUserSeeingIt() {
        rule.waitForText("Equity: 10,000.00 USDT")
        // Exactly one refresh request: the balance appears after a single renewal, with no
        // repeated attempts.
        assertEquals(1, backend.requests.count { it.endsWith("/auth/refresh") })
    }

    @Test
    fun logoutReturnsToLoginAndForgetsTheToken() {
        rule.onNodeWithText("Log out").performClick()
        rule.onNodeWithText("Sign in").assertExists()
        // isLoggedIn returning false shows that the stored session was cleared, not only that the
        // screen changed.
        assertFalse(isLoggedIn(rule.activity))
    }
}
