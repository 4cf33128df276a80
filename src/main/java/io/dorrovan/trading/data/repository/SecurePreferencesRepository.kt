package io.dorrovan.trading.data.repository

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The token pair. The access token lives in `auth_prefs` / `auth_token`, where
 * `isLoggedIn(context)` and Main's logout read it.
 */
@Singleton
class SecurePreferencesRepository @Inject constructor(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE)

    fun getAuthTokenSync(): String? = prefs.getString(KEY_TOKEN, null)

    fun getRefreshToken(): String? = prefs.getString(KEY_REFRESH, null)

    /** Written at once, so the next request already carries the new token. */
    fun saveTokensSync(token: String, refreshToken: String?) {
        prefs.edit().putString(KEY_TOKEN, token).apply {
            if (refreshToken != null) putString(KEY_REFRESH, refreshToken)
        }.commit()
    }

    fun clearAuthNow() {
        prefs.edit().remove(KEY_TOKEN).remove(KEY_REFRESH).commit()
    }

    private companion object {
        const val KEY_TOKEN = "auth_token"
        const val KEY_REFRESH = "refresh_token"
    }
}
