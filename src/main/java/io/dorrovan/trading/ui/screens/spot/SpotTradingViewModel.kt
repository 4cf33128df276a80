/*
 * Mirrors the spot service's balance, asset list and loading flag into one immutable UI state, and
 * passes buy and sell requests to the service, keeping each order response for the screen. The
 * init block starts a refresh, then keeps three collectors running for the ViewModel's lifetime.
 * Each collector merges only its own fields through update, so concurrent writes don't lose each
 * other's changes.
 */
package io.dorrovan.trading.ui.screens.spot

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.dorrovan.trading.services.SpotService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * SpotTradingViewModel - ViewModel for spot trading screen.
 *
 */
class SpotTradingViewModel @Inject constructor(
    private val spotService: SpotService
) : ViewModel() {

    private val _uiState = MutableStateFlow(SpotUiState())
    val uiState: StateFlow<SpotUiState> = _uiState.asStateFlow()

    init {
        // Load initial data
        loadData()
        
        // Collect from service flows
        viewModelScope.launch {
            spotService.balance.collect { balance ->
                _uiState.update { it.copy(balance = balance) }
            }
        }
        
        viewModelScope.launch {
            // A new asset list also ends loading, so whichever of this collector or the isLoading
            // collector emits last decides the flag.
            spotService.assets.collect { assets ->
                _uiState.update { it.copy(assets = assets, isLoading = false) }
            }
        }
        
        viewModelScope.launch {
            spotService.isLoading.collect { loading ->
                _uiState.update { it.copy(isLoading = loading) }
            }
        }
    }

    fun loadData() {
        _uiState.update { it.copy(isLoading = true, error = null) }
        spotService.refreshAll()
    }

    fun buySpot(symbol: String, amountUsdt: Double? = null, amountCoin: Double? = null) {
        viewModelScope.launch {
            // Clearing the old response first means the screen shows no stale result while the new
            // order is in flight.
            _uiState.update { it.copy(tradeResult = null) }
            
            val result = spotService.buySpot(symbol, amountUsdt, amountCoin)
            
            _uiState.update { 
                it.copy(tradeResult = result)
            }
        }
    }

    fun sellSpot(symbol: String, amountUsdt: Double? = null, amountCoin: Double? = null) {
        viewModelScope.launch {
            _uiState.update { it.copy(tradeResult = null) }
            
            val result = spotService.sellSpot(symbol, amountUsdt, amountCoin)
            
            _uiState.update {
                it.copy(tradeResult = result)
            }
        }
    }

    /**
     * Lets the screen drop a response once it has been shown, so it isn't shown again.
     */
    fun clearTradeResult() {
        _uiState.update { it.copy(tradeResult = null) }
    }
}
