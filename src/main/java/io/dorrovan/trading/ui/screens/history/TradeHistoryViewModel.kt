/*
 * Keeps the trade history screen's state. Two coroutines mirror Room's trade and order flows into
 * that state. refresh fetches both histories from the API and writes them into Room, and Room then
 * re-emits them to those collectors. The lists in the state change only through the DAO flows and
 * are never set from API responses directly. Only refresh sets the refreshing flag and the error.
 */
package io.dorrovan.trading.ui.screens.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.dorrovan.trading.data.api.DorrovanApi
import io.dorrovan.trading.data.local.dao.OrderDao
import io.dorrovan.trading.data.local.dao.TradeDao
import io.dorrovan.trading.data.local.entities.OrderEntity
import io.dorrovan.trading.data.local.entities.TradeEntity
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

/**
 * error holds a function from Strings to text rather than the text, so the message follows the
 * language in use when it is shown. Null means there is no error.
 */
data class TradeHistoryUiState(
    val isRefreshing: Boolean = false,
    val trades: List<TradeEntity> = emptyList(),
    val orders: List<OrderEntity> = emptyList(),
    val error: ((Strings) -> String)? = null,
)

/**
 * Closed trades and orders of the selected exchange and account type. The server's history is
 * written to Room, and the screen shows what Room holds, so the last sync stays readable offline.
 */
@HiltViewModel
class TradeHistoryViewModel @Inject constructor(
    private val api: DorrovanApi,
    private val tradeDao: TradeDao,
    private val orderDao: OrderDao,
    private val preferencesRepository: PreferencesRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(TradeHistoryUiState())
    val uiState: StateFlow<TradeHistoryUiState> = _uiState.asStateFlow()

    /**
     * These getters read the repository's current value on every access instead of caching it.
     */
    private val userId get() = preferencesRepository.userId.value
    private val exchange get() = preferencesRepository.exchange.value
    private val accountType get() = preferencesRepository.accountType.value

    /**
     * Both DAO collectors are launched before the first refresh, so rows already in Room can
     * appear while the network calls run.
     */
    init {
        viewModelScope.launch {
            tradeDao.getTrades(userId, exchange, accountType).collect { trades -> _uiState.update { it.copy(trades = trades) } }
        }
        viewModelScope.launch {
            orderDao.getOrders(userId, exchange, accountType).collect { orders -> _uiState.update { it.copy(orders = orders) } }
        }
        refresh()
    }

    fun refresh() {
        // Takes one snapshot before launching, so the whole sync uses the same user, exchange and
        // account type even if preferences change while the calls run.
        val (user, exchange, accountType) = Triple(userId, exchange, accountType)
        viewModelScope.launch {
            // Clears any earlier error, so a previous failure's message does not outlive a retry.
            _uiState.update { it.copy(isRefreshing = true, error = null) }
            try {
                // The two calls run one after the other. If the first throws, the second is never
                // made and nothing is written.
                val trades = api.getTradeHistory(exchange, accountType)
                val orders = api.getOrderHistory(exchange, accountType)
                // Retrofit's body() is null for an unsuccessful response, so a failed call writes
                // nothing and leaves that table's existing rows as they were.
                trades.body()?.let { list ->
                    tradeDao.insertAll(list.map { TradeEntity(it.id, user, it.symbol, it.side, it.entryPrice, it.exitPrice, it.qty, it.pnl, exchange, accountType, it.closedAt) })
                }
                orders.body()?.let { list ->
                    orderDao.insertAll(list.map {
                        OrderEntity(it.orderId, user, it.symbol, it.side, it.orderType, it.price, it.qty, it.filledQty, it.status, exchange, accountType, it.createdAt)
                    })
                }
                // Trades are checked first, so when both calls fail the trades response supplies
                // the message. A single failure still shows an error even though the other list
                // was saved.
                listOf(trades, orders).firstOrNull { !it.isSuccessful }?.let { failed ->
                    _uiState.update { it.copy(error = failed.failureText { s -> s.loadError }) }
                }
            } catch (e: Exception) {
                // Any exception from either call or either insert ends up here. Rows inserted
                // before the exception stay in Room.
                AppLogger.error("TradeHistory: sync failed: ${e.message}")
                _uiState.update { it.copy(error = ApiFailure.Network.asUiText()) }
            }
            // Runs after both the success path and the catch, so the refresh button becomes
            // enabled again either way.
            _uiState.update { it.copy(isRefreshing = false) }
        }
    }
}
