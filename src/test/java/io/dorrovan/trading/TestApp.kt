package io.dorrovan.trading

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import io.dorrovan.trading.data.api.DorrovanApi
import io.dorrovan.trading.data.repository.PreferencesRepository
import io.dorrovan.trading.data.repository.SecurePreferencesRepository
import io.dorrovan.trading.di.NetworkModule
import io.dorrovan.trading.stubs.BackendStandIn
import org.robolectric.Shadows.shadowOf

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

/** The app's API as NetworkModule joins it, for view models made by hand. */
fun appApi(): DorrovanApi {
    val context = ApplicationProvider.getApplicationContext<Context>()
    val json = NetworkModule.provideJson()
    val secure = SecurePreferencesRepository(context)
    val authenticator = NetworkModule.provideTokenAuthenticator(secure, PreferencesRepository(context), json)
    return NetworkModule.provideDorrovanApi(NetworkModule.provideOkHttpClient(secure, authenticator), json)
}

/** Runs the main looper until [done] holds, while the requests come back. */
fun awaitMain(done: () -> Boolean) {
    val until = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < until) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Opens a market position at the stand-in through the app's API, as the trading screens do. */
fun trade(symbol: String, side: String, qty: Double, exchange: String = "bybit", accountType: String = "demo") = kotlinx.coroutines.runBlocking {
    val response = appApi().placeOrder(exchange, accountType, io.dorrovan.trading.data.api.PlaceOrderRequest(symbol, side, "market", qty))
    check(response.body()?.success == true) { "order refused: ${response.code()}" }
}
