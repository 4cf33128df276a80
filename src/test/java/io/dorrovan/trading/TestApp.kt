package io.dorrovan.trading

import android.content.Context
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import io.dorrovan.trading.data.repository.SecurePreferencesRepository
import io.dorrovan.trading.stubs.BackendStandIn

const val EMAIL = "ann@example.com"
const val PASSWORD = "password1"

/**
 * Starts the backend stand-in with one account, as the app would meet it after a first launch:
 * the disclaimer accepted and, when [signedIn], the account's token pair stored ([expired]: an
 * access token that the server no longer takes).
 */
fun startBackend(signedIn: Boolean = true, isAdmin: Boolean = false, expired: Boolean = false): BackendStandIn {
    val backend = BackendStandIn().start()
    backend.addAccount(EMAIL, PASSWORD, isAdmin)
    val context = ApplicationProvider.getApplicationContext<Context>()
    context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("disclaimer_accepted", true).commit()
    if (signedIn) {
        if (expired) backend.accessTtlMillis = 0
        val session = backend.session(EMAIL)
        backend.accessTtlMillis = 15 * 60_000L
        SecurePreferencesRepository(context).saveTokensSync(session.getString("token"), session.getString("refresh_token"))
    }
    return backend
}

/** Waits for the app's requests to come back until [text] shows. */
fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) =
    waitUntil(10_000) { onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty() }
