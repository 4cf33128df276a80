package io.dorrovan.trading.data.repository

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import io.dorrovan.trading.util.Platforms
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The user's choices that every screen reads: exchange, account type, and the account gates. */
@Singleton
class PreferencesRepository @Inject constructor(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    private val _exchange = MutableStateFlow(prefs.getString(KEY_EXCHANGE, null) ?: Platforms.BYBIT)
    val exchange: StateFlow<String> = _exchange

    private val _accountType = MutableStateFlow(
        Platforms.accountTypeFor(_exchange.value, prefs.getString(KEY_ACCOUNT_TYPE, null))
    )
    val accountType: StateFlow<String> = _accountType

    private val _userId = MutableStateFlow(prefs.getLong(KEY_USER_ID, 0L))
    /** The signed-in user's id, for what the app keeps per user in Room. */
    val userId: StateFlow<Long> = _userId

    private val _isAdmin = MutableStateFlow(prefs.getBoolean(KEY_ADMIN, false))
    /** Null until the server has named the strategies this account may use. */
    private val _allowedStrategies = MutableStateFlow(prefs.getStringSet(KEY_ALLOWED, null)?.toList()?.sorted())

    fun isAdmin(): Flow<Boolean> = _isAdmin

    fun getAllowedStrategies(): Flow<List<String>?> = _allowedStrategies

    /** Stores the exchange and the account type that fits it. */
    fun saveExchange(exchange: String, accountType: String?) {
        val type = Platforms.accountTypeFor(exchange, accountType)
        prefs.edit().putString(KEY_EXCHANGE, exchange).putString(KEY_ACCOUNT_TYPE, type).apply()
        _exchange.value = exchange
        _accountType.value = type
    }

    fun saveUserId(id: Long) {
        prefs.edit().putLong(KEY_USER_ID, id).apply()
        _userId.value = id
    }

    fun saveIsAdmin(isAdmin: Boolean) {
        prefs.edit().putBoolean(KEY_ADMIN, isAdmin).apply()
        _isAdmin.value = isAdmin
    }

    fun saveAllowedStrategies(allowed: List<String>) {
        prefs.edit().putStringSet(KEY_ALLOWED, allowed.toSet()).apply()
        _allowedStrategies.value = allowed
    }

    /** Drops what the server granted this account, when its session ends. */
    fun clearAccountGates() {
        saveIsAdmin(false)
        prefs.edit().remove(KEY_ALLOWED).apply()
        _allowedStrategies.value = null
    }

    private companion object {
        const val KEY_EXCHANGE = "exchange"
        const val KEY_ACCOUNT_TYPE = "account_type"
        const val KEY_USER_ID = "user_id"
        const val KEY_ADMIN = "is_admin"
        const val KEY_ALLOWED = "allowed_strategies"
    }
}
