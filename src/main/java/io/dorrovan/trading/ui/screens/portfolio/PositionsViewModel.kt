package io.dorrovan.trading.ui.screens.portfolio

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.dorrovan.trading.data.api.ClosePositionRequest
import io.dorrovan.trading.data.api.DorrovanApi
import io.dorrovan.trading.data.api.PositionData
import io.dorrovan.trading.data.repository.PreferencesRepository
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

data class PositionsUiState(
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val positions: List<PositionData> = emptyList(),
    /** Keys ([PositionData.key]) of the positions being closed. */
    val closing: Set<String> = emptySet(),
    val message: ((Strings) -> String)? = null,
)

/** The side filter's values. */
const val FILTER_ALL = "all"
const val FILTER_LONG = "long"
const val FILTER_SHORT = "short"

/** A position's key: one symbol and side may be open on several exchanges and account types. */
val PositionData.key get() = "${exchange}_${accountType}_${symbol}_$side"

/** Positions matching the side filter (all, long = bought, short = sold) and the exchange ("all" or an id). */
fun filterPositions(positions: List<PositionData>, side: String, exchange: String): List<PositionData> = positions.filter {
    (side == FILTER_ALL || (side == FILTER_LONG) == (it.side == "buy")) && (exchange == FILTER_ALL || it.exchange == exchange)
}

/**
 * Open positions on every exchange, each in the environment that matches the selected account
 * type (demo on one is testnet on another); close one, or close all.
 */
@HiltViewModel
class PositionsViewModel @Inject constructor(
    private val api: DorrovanApi,
    private val preferencesRepository: PreferencesRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(PositionsUiState())
    val uiState: StateFlow<PositionsUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch { fetch() }
    }

    fun refresh() {
        viewModelScope.launch {
            _uiState.update { it.copy(isRefreshing = true) }
            fetch()
            _uiState.update { it.copy(isRefreshing = false) }
        }
    }

    fun closePosition(position: PositionData) {
        val key = position.key
        _uiState.update { it.copy(closing = it.closing + key, message = null) }
        viewModelScope.launch {
            try {
                val response = api.closePosition(ClosePositionRequest(position.symbol, position.side, position.exchange, position.accountType))
                val body = response.body()
                _uiState.update {
                    it.copy(message = if (response.isSuccessful && body?.success == true) ({ s -> s.positionClosed.replace("{symbol}", position.symbol) })
                    else response.failureText(body?.message) { s -> s.closeFailed })
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(message = ApiFailure.Network.asUiText()) }
            }
            fetch()
            _uiState.update { it.copy(closing = it.closing - key) }
        }
    }

    /** Closes every position on each exchange that has one. */
    fun closeAll() {
        viewModelScope.launch {
            var closed = 0
            try {
                _uiState.value.positions.map { it.exchange to it.accountType }.distinct().forEach { (exchange, accountType) ->
                    closed += api.closeAllPositions(exchange, accountType).body()?.closed ?: 0
                }
                _uiState.update { it.copy(message = { s -> s.positionsClosed.replace("{count}", "$closed") }) }
            } catch (e: Exception) {
                _uiState.update { it.copy(message = ApiFailure.Network.asUiText()) }
            }
            fetch()
        }
    }

    private suspend fun fetch() {
        val accountType = preferencesRepository.accountType.value
        try {
            val responses = Platforms.ALL.map { exchange ->
                viewModelScope.async { api.getPositions(exchange, Platforms.accountTypeFor(exchange, accountType)) }
            }.awaitAll()
            val failed = responses.firstOrNull { !it.isSuccessful }
            _uiState.update {
                it.copy(
                    positions = responses.flatMap { r -> r.body()?.data.orEmpty() },
                    message = failed?.failureText { s -> s.loadError } ?: it.message,
                )
            }
        } catch (e: Exception) {
            AppLogger.error("Positions: load failed: ${e.message}")
            _uiState.update { it.copy(message = ApiFailure.Network.asUiText()) }
        }
        _uiState.update { it.copy(isLoading = false) }
    }
}
