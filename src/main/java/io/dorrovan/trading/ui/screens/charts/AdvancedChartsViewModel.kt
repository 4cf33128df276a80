/*
 * load fetches 48 candles at interval "1h" for a symbol and stores them sorted newest first by
 * time. A successful response with no body becomes an empty list. An error response or exception
 * keeps the previous candles and sets an error. Each call starts its own coroutine, and nothing
 * here cancels an earlier one.
 */
package io.dorrovan.trading.ui.screens.charts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.dorrovan.trading.data.api.DorrovanApi
import io.dorrovan.trading.data.models.CandleCluster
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

/**
 * isLoading starts true, so the screen shows its loading text before the first load finishes.
 */
data class ChartsUiState(
    val isLoading: Boolean = true,
    /** Newest first. */
    val candles: List<CandleCluster> = emptyList(),
    val error: ((Strings) -> String)? = null,
)

/** A symbol's recent hourly candles. */
@HiltViewModel
class AdvancedChartsViewModel @Inject constructor(
    private val api: DorrovanApi,
) : ViewModel() {
    private val _uiState = MutableStateFlow(ChartsUiState())
    val uiState: StateFlow<ChartsUiState> = _uiState.asStateFlow()

    /**
     * Each call clears any old error before it fetches.
     */
    fun load(symbol: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                val response = api.getCandles(symbol, "1h", 48)
                if (response.isSuccessful) {
                    // Sorting by time descending puts the newest candle at index 0, which the
                    // screen uses for the price.
                    _uiState.update { it.copy(candles = (response.body() ?: emptyList()).sortedByDescending { c -> c.time }) }
                } else {
                    // The old candles stay in place and the error is shown with them.
                    _uiState.update { it.copy(error = response.failureText { s -> s.loadError }) }
                }
            } catch (e: Exception) {
                AppLogger.error("Charts: candles failed: ${e.message}")
                _uiState.update { it.copy(error = ApiFailure.Network.asUiText()) }
            }
            // isLoading is cleared after a success, an error response or a caught exception.
            _uiState.update { it.copy(isLoading = false) }
        }
    }
}
