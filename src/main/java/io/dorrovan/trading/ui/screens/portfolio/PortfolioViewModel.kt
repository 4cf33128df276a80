/*
 * Holds the main screen's balance state. A collector combines the exchange and account type flows,
 * and on each emission it stores the pair, clears the old balance and calls refresh. refresh reads
 * the pair back from the state, cancels any load still running and launches a new one. The loading
 * flag and the error are set inside that launched load.
 */
package io.dorrovan.trading.ui.screens.portfolio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.dorrovan.trading.data.api.BalanceData
import io.dorrovan.trading.data.api.DorrovanApi
import io.dorrovan.trading.data.repository.PreferencesRepository
import io.dorrovan.trading.util.ApiFailure
import io.dorrovan.trading.util.AppLogger
import io.dorrovan.trading.util.Strings
import io.dorrovan.trading.util.asUiText
import io.dorrovan.trading.util.failureText
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * exchange and accountType start empty and stay empty until the combined preferences flow first
 * emits.
 */
data class PortfolioUiState(
    val exchange: String = "",
    val accountType: String = "",
    val balance: BalanceData? = null,
    val isLoading: Boolean = false,
    val error: ((Strings) -> String)? = null,
)

/** The account summary on Main: the balance of the selected exchange and account type. */
@HiltViewModel
class PortfolioViewModel @Inject constructor(
    private val api: DorrovanApi,
    private val preferencesRepository: PreferencesRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(PortfolioUiState())
    val uiState: StateFlow<PortfolioUiState> = _uiState.asStateFlow()
    /**
     * Handle to the current load, kept so the next refresh can cancel it before starting another.
     */
    private var loadJob: Job? = null

    init {
        // A new exchange or account type loads its balance.
        viewModelScope.launch {
            // combine emits once both flows have produced a value, and again whenever either one
            // changes. Switching only the account type therefore reloads too.
            combine(preferencesRepository.exchange, preferencesRepository.accountType, ::Pair)
                .collect { (exchange, accountType) ->
                    _uiState.update { it.copy(exchange = exchange, accountType = accountType, balance = null) }
                    refresh()
                }
        }
    }

    fun refresh() {
        // Reads the pair from the state rather than the repository. The collector writes the state
        // just before calling this.
        val (exchange, accountType) = _uiState.value.let { it.exchange to it.accountType }
        // Cancels a load still in flight, so a quick second refresh replaces the first instead of
        // running beside it.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                val response = api.getBalance(exchange, accountType)
                val body = response.body()
                // A success with a null body falls into the error branch, the same as an
                // unsuccessful response.
                if (response.isSuccessful && body != null) {
                    _uiState.update { it.copy(balance = body) }
                } else {
                    _uiState.update { it.copy(error = response.failureText { s -> s.loadError }) }
                }
            } catch (e: Exception) {
                AppLogger.error("Portfolio: balance failed: ${e.message}")
                _uiState.update { it.copy(error = ApiFailure.Network.asUiText()) }
            }
            // Runs after the success, error and exception paths alike, so the loading line always
            // clears when the load finishes.
            _uiState.update { it.copy(isLoading = false) }
        }
    }
}
