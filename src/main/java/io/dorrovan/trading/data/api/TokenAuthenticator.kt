package io.dorrovan.trading.data.api

import io.dorrovan.trading.data.repository.SecurePreferencesRepository
import io.dorrovan.trading.util.AppLogger
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.Authenticator
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.Route

/**
 * Transparently renews an expired access token when the API answers 401.
 *
 * OkHttp calls [authenticate] only on a 401 and retries the original request
 * with whatever we return.
 *
 * When the session cannot be renewed it is ended — the gates are cleared and
 * the stored tokens are wiped.
 */
internal class TokenAuthenticator(
    private val securePreferences: SecurePreferencesRepository,
    baseUrl: String,
    private val json: Json,
    /** Run before auth state is cleared. */
    private val clearAccountGates: () -> Unit = {},
) : Authenticator {

    // Parsed once; an invalid baseUrl throws here, at construction.
    private val apiHost = baseUrl.toHttpUrl().host
    private val refreshUrl = "${baseUrl.trimEnd('/')}$REFRESH_PATH"

    /**
     * Deliberately raw: no auth header, no interceptors and no authenticator,
     * so the refresh call cannot re-enter [authenticate].
     */
    private val refreshClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * Serializes refreshes, so concurrent requests failing with 401 on the same
     * session do not each spend the refresh token in parallel.
     */
    private val refreshLock = Any()

    override fun authenticate(route: Route?, response: Response): Request? {
        val request = response.request

        // Only ever touch our own API host.
        if (request.url.host != apiHost) return null

        // Never refresh from the refresh call itself — that is an infinite loop.
        if (request.url.encodedPath.startsWith(REFRESH_PATH)) return null

        // The bare token as sent, so it can be compared with the stored one. A request that
        // carried no bearer token is not retried.
        val sent = request.header("Authorization")?.removePrefix("Bearer ")?.trim()
        if (sent.isNullOrEmpty()) return null

        // A response with a prior response means the request was already
        // retried; do not retry it again.
        if (response.priorResponse != null) return null

        synchronized(refreshLock) {
            // No stored token means the session is already gone, possibly ended by an earlier
            // waiter, so give up rather than refresh.
            val current = securePreferences.getAuthTokenSync() ?: return null

            // Another request on this session has already refreshed while we
            // were waiting. Use the token it produced rather than spending
            // another refresh against a token that has just been retired.
            if (current != sent) return withToken(request, current)

            val refreshToken = securePreferences.getRefreshToken()
            if (refreshToken.isNullOrBlank()) {
                // No way to renew.
                AppLogger.warning("Access token expired and no refresh token is stored — logging out")
                endSession()
                return null
            }

            return when (val outcome = refresh(refreshToken)) {
                is Outcome.Renewed -> {
                    // Saved while still holding the lock, so requests waiting on it see the new
                    // token and take the early return above instead of refreshing again.
                    securePreferences.saveTokensSync(
                        token = outcome.accessToken,
                        refreshToken = outcome.refreshToken,
                    )
                    withToken(request, outcome.accessToken)
                }
                Outcome.Rejected -> {
                    // The refresh token itself was refused - the session is dead.
                    AppLogger.warning("Refresh token rejected — session ended, logging out")
                    endSession()
                    null
                }
                Outcome.Transient -> {
                    // A network failure or a server error says nothing about
                    // the session. Leave it alone and let this call fail.
                    null
                }
            }
        }
    }

    /**
     * Blocking on purpose: OkHttp's [Authenticator] contract is synchronous.
     */
    private fun refresh(refreshToken: String): Outcome {
        val body = json.encodeToString(RefreshTokenRequest(refreshToken))
            .toRequestBody(JSON)

        val call = Request.Builder()
            .url(refreshUrl)
            .post(body)
            .header("X-Platform", "android")
            .build()

        return try {
            refreshClient.newCall(call).execute().use { http ->
                when {
                    http.isSuccessful -> {
                        // A malformed body decodes to null instead of throwing, and then counts as
                        // Rejected below.
                        val parsed = http.body?.string()?.let {
                            runCatching { json.decodeFromString<RefreshTokenResponse>(it) }.getOrNull()
                        }
                        // Either field name is accepted, token first. A success without a usable
                        // token counts as Rejected, so it ends the session.
                        val token = parsed?.token ?: parsed?.accessToken
                        if (token.isNullOrBlank()) {
                            Outcome.Rejected
                        } else {
                            Outcome.Renewed(token, parsed?.refreshToken)
                        }
                    }
                    // 401/403 here means the REFRESH token itself was refused.
                    http.code == 401 || http.code == 403 -> Outcome.Rejected
                    // Any other failure is not a rejection of the session.
                    else -> Outcome.Transient
                }
            }
        } catch (error: IOException) {
            // No network. Same conclusion: say nothing about the session.
            AppLogger.warning("Token refresh failed (network): ${error.message}")
            // Only IOException is caught; any other exception from the call propagates out of
            // authenticate.
            Outcome.Transient
        }
    }

    /**
     * Ends a session that cannot be renewed: clears the account gates first,
     * then the stored tokens.
     */
    private fun endSession() {
        // A failure here is only logged, so the stored tokens are still cleared.
        try {
            clearAccountGates()
        } catch (e: Exception) {
            AppLogger.warning("Could not clear account gates on session end: ${e.message}")
        }
        securePreferences.clearAuthNow()
    }

    private fun withToken(request: Request, token: String): Request =
        request.newBuilder()
            .header("Authorization", "Bearer $token")
            .build()

    /** Result of a refresh attempt. */
    private sealed interface Outcome {
        data class Renewed(val accessToken: String, val refreshToken: String?) : Outcome

        /** The refresh token itself was refused — the session is dead. Log out. */
        data object Rejected : Outcome

        /** A network failure or server error — says nothing about the session. Leave it alone. */
        data object Transient : Outcome
    }

    companion object {
        const val REFRESH_PATH = "/api/mobile/auth/refresh"
        private val JSON = "application/json".toMediaType()
    }
}
