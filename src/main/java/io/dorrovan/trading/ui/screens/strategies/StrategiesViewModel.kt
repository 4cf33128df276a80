/*
 * Holds the strategies screen state in one StateFlow and drives it from a profile fetch, a
 * settings fetch and per-strategy toggles. On creation it starts copying the stored admin flag and
 * allowed strategies from the preferences flows into state, then loads. Each load or refresh first
 * saves profile fields into preferences and then merges server settings into the default strategy
 * list. A toggle sends one update per side, then reloads settings so the list shows what the
 * server holds.
 */
package io.dorrovan.trading.ui.screens.strategies

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.dorrovan.trading.data.api.DorrovanApi
import io.dorrovan.trading.data.api.StrategySideUpdateRequest
import io.dorrovan.trading.data.repository.PreferencesRepository
import io.dorrovan.trading.util.ApiFailure
import io.dorrovan.trading.util.AppLogger
import io.dorrovan.trading.util.UiText
import io.dorrovan.trading.util.asUiText
import io.dorrovan.trading.util.failureText
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class StrategiesViewModel @Inject constructor(
    private val api: DorrovanApi,
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(StrategiesUiState())
    val uiState: StateFlow<StrategiesUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // State gets isAdmin and allowedStrategies only through these two collectors.
            // fetchAllowed writes to preferences and never touches state directly.
            preferencesRepository.isAdmin().collect { isAdmin ->
                _uiState.update { it.copy(isAdmin = isAdmin) }
            }
        }
        viewModelScope.launch {
            preferencesRepository.getAllowedStrategies().collect { allowed ->
                _uiState.update { it.copy(allowedStrategies = allowed) }
            }
        }
        // Runs after both collectors are launched, and fetchAllowed runs before fetchStrategies.
        load()
    }

    /**
     * Same sequence as load, but it drives isRefreshing instead of isLoading.
     */
    fun refresh() {
        viewModelScope.launch {
            _uiState.update { it.copy(isRefreshing = true) }
            fetchAllowed()
            fetchStrategies()
            _uiState.update { it.copy(isRefreshing = false) }
        }
    }

    private fun load() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            fetchAllowed()
            fetchStrategies()
            _uiState.update { it.copy(isLoading = false) }
        }
    }

    /**
     * Any failure here is only logged. A non-success response or a null user leaves preferences as
     * they were, and null fields are skipped so they never overwrite stored values.
     */
    private suspend fun fetchAllowed() {
        try {
            val response = api.getCurrentUser()
            if (response.isSuccessful) {
                val user = response.body()?.user
                if (user != null) {
                    user.isAdmin?.let { preferencesRepository.saveIsAdmin(it) }
                    if (user.allowedStrategies != null) {
                        preferencesRepository.saveAllowedStrategies(user.allowedStrategies)
                    }
                }
            }
        } catch (e: Exception) {
            AppLogger.error("StrategiesViewModel profile fetch failed: ${e.message}")
        }
    }

    private suspend fun fetchStrategies() {
        try {
            // first() takes the current value once, so later preference changes do not affect this
            // request.
            val exchange = preferencesRepository.exchange.first()
            val accountType = preferencesRepository.accountType.first()
            val response = api.getStrategySettingsMobile(
                exchange = exchange,
                accountType = accountType
            )
            if (response.isSuccessful) {
                // A null body is treated as an empty list, so every strategy keeps its default
                // sides.
                val settingsList = response.body() ?: emptyList()
                // Server values override defaults per side. For example, a long setting with
                // enabled=false, no short setting and a default shortEnabled of true gives
                // longEnabled false, shortEnabled true and enabled true.
                val strategies = generateDefaultStrategies().map { strategy ->
                    val longSetting = settingsList.find {
                        // find returns the first match, so any duplicate entry for the same
                        // strategy and side is ignored.
                        it.strategy == strategy.id && it.side == "long"
                    }
                    val shortSetting = settingsList.find {
                        it.strategy == strategy.id && it.side == "short"
                    }
                    val longEnabled = longSetting?.enabled ?: strategy.longEnabled
                    val shortEnabled = shortSetting?.enabled ?: strategy.shortEnabled
                    strategy.copy(
                        enabled = longEnabled || shortEnabled,
                        longEnabled = longEnabled,
                        shortEnabled = shortEnabled
                    )
                }
                // A successful load leaves any existing errorMessage in place.
                _uiState.update { it.copy(strategies = strategies) }
            } else {
                // Keeps the list already shown and falls back to defaults only when it is empty.
                _uiState.update {
                    it.copy(
                        strategies = it.strategies.ifEmpty { generateDefaultStrategies() },
                        errorMessage = response.failureText { strings -> strings.loadError }
                    )
                }
            }
        } catch (e: Exception) {
            AppLogger.error("StrategiesViewModel fetch failed: ${e.message}")
            _uiState.update {
                it.copy(
                    strategies = it.strategies.ifEmpty { generateDefaultStrategies() },
                    errorMessage = ApiFailure.Network.asUiText()
                )
            }
        }
    }

    /**
     * pendingToggle is one slot for the whole screen, so a tap on any other strategy is also
     * ignored until this one finishes.
     */
    fun toggleStrategy(strategyId: String, enabled: Boolean) {
        // Ignore rapid taps while a toggle is already in flight for this screen.
        if (_uiState.value.pendingToggle != null) return
        _uiState.update { it.copy(pendingToggle = strategyId) }
        viewModelScope.launch {
            var failureMessage: UiText? = null
            try {
                val exchange = preferencesRepository.exchange.first()
                val accountType = preferencesRepository.accountType.first()
                // Toggle both long and short; stop at the first side that fails.
                for (side in listOf("long", "short")) {
                    val response = api.updateStrategySettingsMobile(
                        strategyName = strategyId,
                        request = StrategySideUpdateRequest(
                            side = side,
                            exchange = exchange,
                            accountType = accountType,
                            enabled = enabled
                        )
                    )
                    // Both an HTTP success and success == true are required, so a null body counts
                    // as a failure.
                    if (response.isSuccessful && response.body()?.success == true) {
                        continue
                    }
                    failureMessage = response.failureText { strings -> strings.strategyToggleFailed }
                    break
                }
            } catch (e: Exception) {
                AppLogger.error("Toggle strategy failed: ${e.message}")
                failureMessage = ApiFailure.Network.asUiText()
            }
            // The reload runs on every outcome, before pendingToggle is cleared, so taps stay
            // blocked through it. If both the toggle and the reload fail, the toggle's message
            // replaces the reload's.
            fetchStrategies()
            _uiState.update {
                it.copy(
                    pendingToggle = null,
                    // Keep the success path quiet (failureMessage is null there)
                    // and never clobber a load error that's already on screen.
                    errorMessage = failureMessage ?: it.errorMessage
                )
            }
        }
    }

    /**
     * Only removes the message; the loading flags and the list stay as they are.
     */
    fun clearError() {
        _uiState.update { it.copy(errorMessage = null) }
    }
}
