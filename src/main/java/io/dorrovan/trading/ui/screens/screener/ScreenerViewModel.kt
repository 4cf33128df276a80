/*
 * Fetches screener coins from the API into one StateFlow of ScreenerUiState. The init block starts
 * load, and refresh reruns the same fetchCoins; each raises its own flag around the call. Failures
 * keep the previous coins and set errorMessage until clearError resets it.
 */
package io.dorrovan.trading.ui.screens.screener

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.dorrovan.trading.data.api.DorrovanApi
import io.dorrovan.trading.util.AppLogger
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ScreenerViewModel @Inject constructor(
    private val api: DorrovanApi,
) : ViewModel() {

    private val _uiState = MutableStateFlow(ScreenerUiState())
    val uiState: StateFlow<ScreenerUiState> = _uiState.asStateFlow()

    init {
        load()
    }

    /**
     * Sets only isRefreshing, so isLoading keeps whatever value it has.
     */
    fun refresh() {
        viewModelScope.launch {
            _uiState.update { it.copy(isRefreshing = true) }
            fetchCoins()
            _uiState.update { it.copy(isRefreshing = false) }
        }
    }

    private fun load() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            fetchCoins()
            _uiState.update { it.copy(isLoading = false) }
        }
    }

    private suspend fun fetchCoins() {
        try {
            // Fixed arguments; a successful response with a null body becomes an empty list.
            val response = api.getScreenerCoins("volume", 200)
            if (response.isSuccessful) {
                _uiState.update { it.copy(coins = response.body() ?: emptyList()) }
            } else {
                // A later success does not reset errorMessage, so it stays until clearError.
                _uiState.update { it.copy(errorMessage = "Server error ${response.code()}") }
            }
        } catch (e: Exception) {
            // Any thrown exception is logged and shown as one fixed message.
            AppLogger.error("ScreenerViewModel fetch failed: ${e.message}")
            _uiState.update { it.copy(errorMessage = "Failed to load coins") }
        }
    }

    fun clearError() {
        _uiState.update { it.copy(errorMessage = null) }
    }
}
