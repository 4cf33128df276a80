/*
 * Tests TokenAuthenticator through a bare OkHttp client that puts the stored access token on each
 * request; OkHttp calls the authenticator on a 401. Each test stores a session whose access token
 * was issued with a zero lifetime, calls auth/me, and checks the outcome. The outcomes are one
 * refresh and a new token, a cleared session after a refused refresh, or an untouched session when
 * the refresh cannot connect.
 */
package io.dorrovan.trading.data

import androidx.test.core.app.ApplicationProvider
import io.dorrovan.trading.data.api.TokenAuthenticator
import io.dorrovan.trading.data.repository.SecurePreferencesRepository
import io.dorrovan.trading.stubs.BackendStandIn
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TokenAuthenticatorTest {
    private val backend = BackendStandIn().start().apply { addAccount("ann@example.com", "password1") }
    private val prefs = SecurePreferencesRepository(ApplicationProvider.getApplicationContext())
    /**
     * Set only by the callback given to TokenAuthenticator, so a test can tell whether that
     * callback ran.
     */
    private var gatesCleared = false

    private fun client(baseUrl: String = backend.baseUrl) = OkHttpClient.Builder()
        .addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer ${prefs.getAuthTokenSync()}").build())
        }
        .authenticator(TokenAuthenticator(prefs, baseUrl, Json { ignoreUnknownKeys = true }) { gatesCleared = true })
        .build()

    private fun me(baseUrl: String = backend.baseUrl) =
        client(baseUrl).newCall(Request.Builder().url("${backend.baseUrl}/api/mobile/auth/me").build()).execute()

    private fun signIn() = backend.session("ann@example.com").let {
        prefs.saveTokensSync(it.getString("token"), it.getString("refresh_token"))
    }

    @Test
    fun expiredTokenIsRenewedOnceAndTheRequestRetried() {
        backend.accessTtlMillis = 0
        signIn()
        val old = prefs.getAuthTokenSync()
        backend.accessTtlMillis = 60_000
        me().use { assertEquals(200, it.code) }
        assertNotEquals(old, prefs.getAuthTokenSync())
        assertEquals(1, backend.requests.count { it == "POST /api/mobile/auth/refresh" })
    }

    @Test
    fun refusedRefreshEndsTheSession() {
        backend.accessTtlMillis = 0
        signIn()
        // Swaps in a refresh token the backend never issued, so the refresh is refused.
        prefs.saveTokensSync(prefs.getAuthTokenSync()!!, "spent")
        me().use { assertEquals(401, it.code) }
        assertNull(prefs.getAuthTokenSync())
        assertNull(prefs.getRefreshToken())
        assertTrue(gatesCleared)
    }

    @Test
    fun networkFailureDuringRefreshLeavesTheSession() {
        backend.accessTtlMillis = 0
        signIn()
        val token = prefs.getAuthTokenSync()
        // The refresh goes to a port where nothing listens.
        me(baseUrl = "http://127.0.0.1:1").use { assertEquals(401, it.code) }
        assertEquals(token, prefs.getAuthTokenSync())
        assertTrue(!gatesCleared)
    }
}
