package io.dorrovan.trading

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import io.dorrovan.trading.stubs.BackendStandIn
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val backend = BackendStandIn().start()

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun freshInstallStartsOnTheDisclaimer() {
        rule.onNodeWithText("Risk disclaimer").assertIsDisplayed()
        rule.onNodeWithText("Accept").assertIsDisplayed()
        rule.onNodeWithText("Exit").assertIsDisplayed()
    }
}
