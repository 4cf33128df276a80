/*
 * Holds the wallet screen's state in one StateFlow that the UI observes. Construction starts three
 * coroutines in viewModelScope: the first load, a WebSocket listener for balance pushes, and a
 * 30-second polling loop. Every fetch path goes through fetchData, which reads the current
 * exchange and account type, requests balance and spot assets together, then writes both into
 * state or records an error message.
 */
package io.dorrovan.trading.ui.screens.wallet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.dorrovan.trading.data.api.DorrovanApi
import io.dorrovan.trading.data.repository.PreferencesRepository
import io.dorrovan.trading.data.websocket.WebSocketMessage
import io.dorrovan.trading.data.websocket.WebSocketService
import io.dorrovan.trading.util.AppLogger
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WalletViewModel @Inject constructor(
    private val api: DorrovanApi,
    private val preferencesRepository: PreferencesRepository,
    private val webSocketService: WebSocketService
) : ViewModel() {

    private val _uiState = MutableStateFlow(WalletUiState())
    val uiState: StateFlow<WalletUiState> = _uiState.asStateFlow()

    /**
     * All three coroutines run concurrently and stop when viewModelScope is cancelled.
     */
    init {
        load()
        listenToWsBalance()
        startAutoRefresh()
    }

    /**
     * fetchData catches exceptions itself, so isRefreshing is reset even when the fetch fails.
     */
    fun refresh() {
        viewModelScope.launch {
            _uiState.update { it.copy(isRefreshing = true) }
            fetchData()
            _uiState.update { it.copy(isRefreshing = false) }
        }
    }

    private fun load() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            fetchData()
            _uiState.update { it.copy(isLoading = false) }
        }
    }

    private fun listenToWsBalance() {
        viewModelScope.launch {
            webSocketService.messages.collect { msg ->
                if (msg is WebSocketMessage.BalanceUpdate) {
                    // A push changes only equity; PnL and assets wait for the next fetch, which
                    // may overwrite this value.
                    _uiState.update { it.copy(totalEquity = msg.equity) }
                }
            }
        }
    }

    private fun startAutoRefresh() {
        viewModelScope.launch {
            // The loop is not coordinated with load or refresh, so two fetches can overlap and the
            // last one to finish sets the state.
            while (true) {
                delay(30_000)
                fetchData()
            }
        }
    }

    private suspend fun fetchData() {
        try {
            // first() takes the current stored value rather than following later changes.
            val exchange = preferencesRepository.exchange.first()
            val accountType = preferencesRepository.accountType.first()

            // Parallel fetch
            val balanceDeferred = viewModelScope.async { api.getBalance(exchange, accountType) }
            val assetsDeferred = viewModelScope.async { api.getSpotAssets() }

            // viewModelScope uses a SupervisorJob, so a failed request does not cancel its
            // sibling; its exception is rethrown here and caught below.
            val balanceResp = balanceDeferred.await()
            val assetsResp = assetsDeferred.await()

            // A missing balance body, such as from an error response, is reported as a failure and
            // keeps the previous equity and PnL.
            val body = balanceResp.body() ?: throw Exception("HTTP ${balanceResp.code()}")
            // A null field shows as 0.0 rather than keeping the previous value.
            val totalEquity = body.totalEquity ?: 0.0
            val todayPnl = body.todayPnl ?: 0.0
            val pnl24h = body.pnl24h ?: 0.0

            // A failed asset request throws after a good balance, so neither result is written.
            val assets = if (assetsResp.isSuccessful) {
                assetsResp.body()?.map {
                    WalletAsset(
                        coin = it.coin,
                        total = it.total,
                        free = it.free,
                        locked = it.locked,
                        usdValue = it.usdValue,
                        pnlPercent = it.pnlPercent ?: 0.0
                    )
                } ?: emptyList()
            } else throw Exception("HTTP ${assetsResp.code()}")

            _uiState.update {
                it.copy(
                    totalEquity = totalEquity,
                    totalPnLToday = todayPnl,
                    totalPnL24h = pnl24h,
                    assets = assets
                )
            }
        } catch (e: Exception) {
            AppLogger.error("WalletViewModel fetch failed: ${e.message}")
            // A later successful fetch does not clear this message; only clearError does.
            _uiState.update { it.copy(errorMessage = "Failed to load wallet: ${e.message}") }
        }
    }

    fun clearError() {
        _uiState.update { it.copy(errorMessage = null) }
    }
}
