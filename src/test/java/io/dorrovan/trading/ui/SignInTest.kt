/*
 * Runs the sign-in and registration screens against a backend started with no session, so the app
 * opens on the login form. The checks compare what the screen shows with the backend's request
 * log, the verification code it issued, and isLoggedIn.
 */
package io.dorrovan.trading.ui

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import io.dorrovan.trading.EMAIL
import io.dorrovan.trading.MainActivity
import io.dorrovan.trading.PASSWORD
import io.dorrovan.trading.startBackend
import io.dorrovan.trading.ui.navigation.isLoggedIn
import io.dorrovan.trading.waitForText
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val backend = startBackend(signedIn = false)

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun fill(email: String, password: String) {
        // performTextInput appends to whatever the field holds, so each test fills fresh fields
        // only once.
        rule.onNodeWithText("Email").performTextInput(email)
        rule.onNodeWithText("Password").performTextInput(password)
    }

    @Test
    fun emptyFieldsAreRefusedAndAWrongPasswordShowsTheServersMessage() {
        // Empty fields are refused by the app before any login request is sent.
        rule.onNodeWithText("Sign in").performClick()
        rule.onNodeWithText("Fill in all fields").assertExists()
        assertFalse(backend.requests.any { it.endsWith("/auth/login") })

        fill(EMAIL, "wrong-password")
        rule.onNodeWithText("Sign in").performClick()
        // The text shown is the message the backend returned for the wrong password.
        rule.waitForText("Invalid email or password")
        assertFalse(isLoggedIn(rule.activity))
    }

    @Test
    fun registerAndTheEmailedCodeSignIn() {
        rule.onNodeWithText("Create account").performClick()
        fill("bob@example.com", "secret-pass")
        rule.onNodeWithText("Register").performClick()
        rule.waitForText("We sent a code to bob@example.com")
        // Reads the code the backend issued for this address; the !! fails the test if none was
        // issued.
        val code = backend.codeFor("bob@example.com")!!
        // A code that is certain to differ from the real one, so the first Confirm must fail.
        rule.onNodeWithText("Verification code").performTextInput(if (code == "000000") "111111" else "000000")
        rule.onNodeWithText("Confirm").performClick()
        rule.waitForText("Invalid verification code")

        // Replacement rather than input, so the wrong code is cleared first.
        rule.onNodeWithText("Verification code").performTextReplacement(code)
        rule.onNodeWithText("Confirm").performClick()
        rule.waitForText("Log out")
        assertTrue(isLoggedIn(rule.activity))
    }
}
