/*
 * Holds all state for the advanced trading screen in one immutable UiState inside a StateFlow,
 * which changes only through copy-based updates. loadSymbol reads the stored exchange and account
 * type, takes a price from the order book, then fetches the balance. submitOrder turns the text
 * form into numbers and places one order, reporting the outcome as a message. clearMessages
 * removes both messages. Only loads are tracked through loadJob, so a new load replaces the one
 * before it, while each submit runs on its own.
 */
package io.dorrovan.trading.ui.screens.trading

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.dorrovan.trading.data.api.DorrovanApi
import io.dorrovan.trading.data.api.PlaceOrderRequest
import io.dorrovan.trading.data.repository.PreferencesRepository
import io.dorrovan.trading.util.AppLogger
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * AdvancedTradingViewModel — manages state for the advanced trading screen.
 * Loads market price from the order book, the available balance, and submits orders.
 */
@HiltViewModel
class AdvancedTradingViewModel @Inject constructor(
    private val api: DorrovanApi,
    private val preferencesRepository: PreferencesRepository
) : ViewModel() {

    /**
     * isLoading starts true so the screen shows loading before the first loadSymbol call; each 0.0
     * price or balance means not yet loaded.
     */
    data class UiState(
        val isLoading: Boolean = true,
        val isSubmitting: Boolean = false,
        val lastPrice: Double = 0.0,
        val markPrice: Double = 0.0,
        val change24h: Double = 0.0,
        val high24h: Double = 0.0,
        val low24h: Double = 0.0,
        val volume24h: Double = 0.0,
        val availableBalance: Double = 0.0,
        val successMessage: String? = null,
        val errorMessage: String? = null
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Written only by loadSymbol, which reads it before starting the next load so it can cancel
     * this one.
     */
    private var loadJob: Job? = null

    fun loadSymbol(symbol: String) {
        /**
         * Each call cancels the load before it and waits for it to end, so an earlier symbol's
         * prices never land after this one starts.
         */
        val previous = loadJob
        loadJob = viewModelScope.launch {
            // Waiting here lets the old job's finally block set isLoading false before this job
            // sets it true, so the flag cannot end up false while this load is still running.
            previous?.cancelAndJoin()
            // Clears prices so the last symbol's values are not shown; the balance is kept until
            // it is reloaded.
            _uiState.update { it.copy(isLoading = true, lastPrice = 0.0, markPrice = 0.0) }
            try {
                // first() takes the current stored value once rather than following later changes.
                val exchange = preferencesRepository.exchange.first()
                val accountType = preferencesRepository.accountType.first()

                // Load market price from order book top-of-book
                val orderbookResp = api.getOrderbook(symbol, 5)
                // On a non-success response the prices stay at the 0.0 set above.
                if (orderbookResp.isSuccessful) {
                    val ob = orderbookResp.body()
                    val bestBid = ob?.bids?.maxOfOrNull { it.price } ?: 0.0
                    val bestAsk = ob?.asks?.minOfOrNull { it.price } ?: 0.0
                    // Example: bids 99 and 100 with asks 101 and 102 give bestBid 100 and bestAsk
                    // 101, so the price is 100.5 and the mark price is 101; with no bids the price
                    // is bestAsk, and with no asks both are 0.0.
                    val price = if (bestBid > 0 && bestAsk > 0) (bestBid + bestAsk) / 2 else bestAsk
                    _uiState.update { it.copy(lastPrice = price, markPrice = bestAsk) }
                }

                // Load balance
                val balResp = api.getBalance(exchange, accountType)
                if (balResp.isSuccessful) {
                    val body = balResp.body()
                    // Uses totalEquity when availableBalance is null, and 0.0 when both are null
                    // or the body is missing.
                    val balance = body?.availableBalance ?: body?.totalEquity ?: 0.0
                    _uiState.update { it.copy(availableBalance = balance) }
                }
            } catch (e: Exception) {
                // Catching Exception also catches the cancellation raised when a newer load
                // cancels this one, so that case is logged too.
                AppLogger.error("AdvancedTrading: failed to load: ${e.message}")
            } finally {
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    fun submitOrder(form: OrderFormState, symbol: String) {
        viewModelScope.launch {
            // Only the error is cleared; a success message from an earlier order stays until
            // clearMessages.
            _uiState.update { it.copy(isSubmitting = true, errorMessage = null) }
            try {
                val exchange = preferencesRepository.exchange.first()
                val accountType = preferencesRepository.accountType.first()

                // Blank or non-numeric text becomes null and is sent as null, not rejected here.
                val qty = form.quantity.toDoubleOrNull()
                val price = form.price.toDoubleOrNull()
                val stopPrice = form.stopPrice.toDoubleOrNull()
                // A disabled take-profit or stop-loss is sent as null even if its field holds a
                // number.
                val tpPrice = if (form.tpEnabled) form.tpPrice.toDoubleOrNull() else null
                val slPrice = if (form.slEnabled) form.slPrice.toDoubleOrNull() else null

                val orderResp = api.placeOrder(
                    exchange = exchange,
                    accountType = accountType,
                    body = PlaceOrderRequest(
                        symbol = symbol,
                        side = if (form.side == TradeSide.LONG) "buy" else "sell",
                        orderType = form.orderType.name.lowercase(),
                        qty = qty,
                        price = price ?: stopPrice, // Falls back to the stop price when no price is given
                        leverage = form.leverage,
                        takeProfit = tpPrice,
                        stopLoss = slPrice,
                        accountType = accountType,
                        exchange = exchange
                    )
                )

                // Both a successful HTTP status and success == true in the body are needed; a
                // successful status with success false goes to the error branch.
                if (orderResp.isSuccessful && orderResp.body()?.success == true) {
                    val orderId = orderResp.body()?.orderId ?: "N/A"
                    _uiState.update {
                        it.copy(successMessage = "Order placed: $orderId")
                    }
                } else {
                    // Example: a 500 response whose body has no message shows "Order failed
                    // (500)".
                    val msg = orderResp.body()?.message ?: "Order failed (${orderResp.code()})"
                    _uiState.update { it.copy(errorMessage = msg) }
                }
            } catch (e: Exception) {
                AppLogger.error("AdvancedTrading: order submit error: ${e.message}")
                _uiState.update { it.copy(errorMessage = e.message ?: "Unknown error") }
            } finally {
                // Runs on every path, so isSubmitting is reset after success, failure or an
                // exception.
                _uiState.update { it.copy(isSubmitting = false) }
            }
        }
    }

    fun clearMessages() {
        _uiState.update { it.copy(successMessage = null, errorMessage = null) }
    }
}
