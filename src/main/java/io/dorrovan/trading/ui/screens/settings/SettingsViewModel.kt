/*
 * Holds the settings screens' state in one StateFlow and talks to the server through DorrovanApi.
 * Exchange and account type come from PreferencesRepository at start and are read from it again
 * after every selection, so the state mirrors what was stored. Every write goes through save,
 * which marks isSaving, clears the message, runs the call in viewModelScope and ends with a saved
 * or failure message.
 */
package io.dorrovan.trading.ui.screens.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.dorrovan.trading.data.api.DorrovanApi
import io.dorrovan.trading.data.api.ExchangeTradingToggleRequest
import io.dorrovan.trading.data.api.GlobalSettings
import io.dorrovan.trading.data.api.GlobalSettingsUpdateRequest
import io.dorrovan.trading.data.api.SetLeverageRequest
import io.dorrovan.trading.data.repository.PreferencesRepository
import io.dorrovan.trading.data.websocket.WebSocketService
import io.dorrovan.trading.util.ApiFailure
import io.dorrovan.trading.util.AppLogger
import io.dorrovan.trading.util.Platforms
import io.dorrovan.trading.util.Strings
import io.dorrovan.trading.util.asUiText
import io.dorrovan.trading.util.failureText
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * message is a function of Strings rather than text, so it is resolved in the current language
 * when shown. Null means there is nothing to show.
 */
data class SettingsUiState(
    val exchange: String = Platforms.BYBIT,
    val accountType: String = "demo",
    /** Whether trading is on, per exchange, as the server says. */
    val tradingEnabled: Map<String, Boolean> = emptyMap(),
    val globalSettings: GlobalSettings? = null,
    val isSaving: Boolean = false,
    val message: ((Strings) -> String)? = null,
)

/**
 * The settings screens: the exchange and account type every screen reads, trading on or off per
 * exchange, the global trading settings, and leverage.
 */
@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val api: DorrovanApi,
    private val preferencesRepository: PreferencesRepository,
    webSocketService: WebSocketService,
    @ApplicationContext context: Context,
) : ViewModel() {
    private val _uiState = MutableStateFlow(
        SettingsUiState(exchange = preferencesRepository.exchange.value, accountType = preferencesRepository.accountType.value)
    )
    val uiState: StateFlow<SettingsUiState> = _uiState.asStateFlow()

    /** Reads what the server holds: the global settings and each exchange's trading switch. */
    fun load() {
        viewModelScope.launch {
            try {
                val settings = api.getGlobalSettings()
                // Each exchange is queried in parallel. An exchange whose body or enabled field is
                // null is dropped, and the screen reads a missing entry as off. If any request
                // throws, awaitAll rethrows and the catch reports a network failure.
                val trading = Platforms.ALL.map { viewModelScope.async { it to api.getExchangeTrading(it).body()?.enabled } }.awaitAll()
                // A failed global settings read keeps the previous settings and shows a load
                // error. On success the current message is left as it was.
                _uiState.update { s ->
                    s.copy(
                        globalSettings = settings.body() ?: s.globalSettings,
                        tradingEnabled = trading.mapNotNull { (exchange, on) -> on?.let { exchange to it } }.toMap(),
                        message = if (settings.isSuccessful) s.message else settings.failureText { it.loadError },
                    )
                }
            } catch (e: Exception) {
                AppLogger.error("Settings: load failed: ${e.message}")
                _uiState.update { it.copy(message = ApiFailure.Network.asUiText()) }
            }
        }
    }

    /** Stores the exchange with the account type that fits it; every screen reads them. */
    fun selectExchange(exchange: String, accountType: String? = _uiState.value.accountType) {
        // The state copies back the stored values rather than the arguments, so the screens see
        // whatever saveExchange stored.
        preferencesRepository.saveExchange(exchange, accountType)
        _uiState.update { it.copy(exchange = preferencesRepository.exchange.value, accountType = preferencesRepository.accountType.value) }
    }

    /**
     * On success the map entry for this exchange is replaced. If the body has no enabled value,
     * the requested one is used.
     */
    fun setTrading(exchange: String, enabled: Boolean) = save({ api.setExchangeTrading(exchange, ExchangeTradingToggleRequest(enabled)) }) { body ->
        _uiState.update { it.copy(tradingEnabled = it.tradingEnabled + (exchange to (body.enabled ?: enabled))) }
    }

    /** Sends [request] unless it is empty, then shows what the server holds. */
    fun saveGlobalSettings(request: GlobalSettingsUpdateRequest, onDone: () -> Unit = {}) {
        // An empty request makes no call and leaves isSaving untouched. onDone still runs at once.
        if (request.isEmpty) {
            _uiState.update { it.copy(message = { s -> s.noChanges }) }
            return onDone()
        }
        save({ api.updateGlobalSettings(request) }, onDone) { body -> _uiState.update { it.copy(globalSettings = body) } }
    }

    fun setLeverage(symbol: String, leverage: Int) = save({
        // Exchange and account type are read at call time. The empty success handler means only
        // the saved or failure message changes.
        api.setLeverage(preferencesRepository.exchange.value, preferencesRepository.accountType.value, SetLeverageRequest(symbol, leverage))
    }) {}

    private fun <T> save(call: suspend () -> Response<T>, onDone: () -> Unit = {}, onSuccess: (T) -> Unit) {
        // Set before the coroutine starts, so the disabled state shows before the call runs.
        _uiState.update { it.copy(isSaving = true, message = null) }
        viewModelScope.launch {
            try {
                val response = call()
                val body = response.body()
                // A successful response with no body counts as a failure.
                if (response.isSuccessful && body != null) {
                    onSuccess(body)
                    _uiState.update { it.copy(message = { s -> s.saved }) }
                } else {
                    _uiState.update { it.copy(message = response.failureText { s -> s.saveFailed }) }
                }
            } catch (e: Exception) {
                AppLogger.error("Settings: save failed: ${e.message}")
                _uiState.update { it.copy(message = ApiFailure.Network.asUiText()) }
            }
            // Runs after success, failure and a caught exception alike, and then onDone runs.
            _uiState.update { it.copy(isSaving = false) }
            onDone()
        }
    }
}
