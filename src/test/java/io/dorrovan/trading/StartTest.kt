/*
 * Robolectric Compose tests of the first screen MainActivity shows. Accepting the risk disclaimer
 * leads to sign-in and is recorded, and Exit finishes the activity.
 */
package io.dorrovan.trading

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import io.dorrovan.trading.stubs.BackendStandIn
import io.dorrovan.trading.ui.screens.auth.hasAcceptedDisclaimer
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Built for each test, since JUnit makes a new instance per test, and before the rule launches
     * MainActivity.
     */
    private val backend = BackendStandIn().start()

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun freshInstallStartsOnTheDisclaimerAndAcceptLeadsToLogin() {
        rule.onNodeWithText("Risk disclaimer").assertIsDisplayed()
        rule.onNodeWithText("Accept").performClick()
        rule.onNodeWithText("Sign in").assertExists()
        assertTrue(hasAcceptedDisclaimer(rule.activity))
    }

    @Test
    fun exitClosesTheApp() {
        rule.onNodeWithText("Exit").performClick()
        assertTrue(rule.activity.isFinishing)
    }
}
