package io.dorrovan.trading.ui.screens.stats

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.dorrovan.trading.data.api.DorrovanApi
import io.dorrovan.trading.data.api.TradingStats
import io.dorrovan.trading.data.repository.PreferencesRepository
import io.dorrovan.trading.util.ApiFailure
import io.dorrovan.trading.util.AppLogger
import io.dorrovan.trading.util.Strings
import io.dorrovan.trading.util.asUiText
import io.dorrovan.trading.util.failureText
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

data class StatsUiState(
    val isLoading: Boolean = true,
    val exchange: String = "",
    val accountType: String = "",
    val stats: TradingStats? = null,
    val error: ((Strings) -> String)? = null,
)

/** Trading statistics for the selected exchange and account type. */
@HiltViewModel
class StatsViewModel @Inject constructor(
    private val api: DorrovanApi,
    private val preferencesRepository: PreferencesRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(StatsUiState())
    val uiState: StateFlow<StatsUiState> = _uiState.asStateFlow()

    init {
        refresh()
    }

    fun refresh() {
        val exchange = preferencesRepository.exchange.value
        val accountType = preferencesRepository.accountType.value
        _uiState.update { it.copy(isLoading = true, error = null, exchange = exchange, accountType = accountType) }
        viewModelScope.launch {
            try {
                val response = api.getStats(exchange, accountType)
                if (response.isSuccessful) {
                    _uiState.update { it.copy(stats = response.body()) }
                } else {
                    _uiState.update { it.copy(error = response.failureText { s -> s.loadError }) }
                }
            } catch (e: Exception) {
                AppLogger.error("Stats: load failed: ${e.message}")
                _uiState.update { it.copy(error = ApiFailure.Network.asUiText()) }
            }
            _uiState.update { it.copy(isLoading = false) }
        }
    }
}
