/*
 * Keeps a manual order form as one ManualTradingUiState. Edits that move the entry price or side
 * pass through the private update, which re-derives the coin size and whichever TP/SL form was not
 * entered. The size and TP/SL setters compute their partner value directly. load fills in price
 * and balance, and placeOrder validates and sends one order built from a snapshot; both report
 * through message. sized, priceFrom and percentFrom give null when the entry price is not
 * positive.
 */
package io.dorrovan.trading.ui.screens.trading

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.dorrovan.trading.data.api.DorrovanApi
import io.dorrovan.trading.data.api.PlaceOrderRequest
import io.dorrovan.trading.data.api.PlaceOrderResponse
import io.dorrovan.trading.data.api.SetLeverageRequest
import io.dorrovan.trading.data.repository.PreferencesRepository
import io.dorrovan.trading.services.NotificationService
import io.dorrovan.trading.util.ApiFailure
import io.dorrovan.trading.util.AppLanguage
import io.dorrovan.trading.util.AppLogger
import io.dorrovan.trading.util.Strings
import io.dorrovan.trading.util.asUiText
import io.dorrovan.trading.util.failureText
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Only "buy" counts as a buy and only "limit" as a limit order; any other value is a sell or a
 * market order. message is a function of Strings, so the screen words it in its own language, and
 * null shows nothing.
 */
data class ManualTradingUiState(
    val symbol: String = "BTCUSDT",
    val currentPrice: Double = 0.0,
    val availableBalance: Double = 0.0,
    val side: String = "buy",
    /** The size, kept both ways: in USDT and in the coin. */
    val amountUsdt: Double? = null,
    val qty: Double? = null,
    val orderType: String = "market",
    val limitPrice: Double? = null,
    val leverage: Int = 1,
    val leverageApplied: Boolean = false,
    /** TP and SL as prices and as percent moves from the entry price, kept in step. */
    val takeProfit: Double? = null,
    val stopLoss: Double? = null,
    val tpPercent: Double? = null,
    val slPercent: Double? = null,
    val tpSlByPercent: Boolean = false,
    val isPlacing: Boolean = false,
    val lastOrder: PlaceOrderResponse? = null,
    val message: ((Strings) -> String)? = null,
) {
    /** The price an order is sized and protected at: the limit price for a limit order. */
    val entryPrice: Double get() = if (orderType == "limit") limitPrice ?: 0.0 else currentPrice
}

/** A manual order for one symbol: size, type, leverage, TP/SL, and placing it. */
@HiltViewModel
class ManualTradingViewModel @Inject constructor(
    private val api: DorrovanApi,
    private val preferencesRepository: PreferencesRepository,
    private val notificationService: NotificationService,
) : ViewModel() {

    private val _uiState = MutableStateFlow(ManualTradingUiState())
    val uiState: StateFlow<ManualTradingUiState> = _uiState.asStateFlow()

    /** The symbol's price (mid of the book) and the account's available balance. */
    fun load(symbol: String) {
        _uiState.update { it.copy(symbol = symbol) }
        viewModelScope.launch {
            try {
                val book = api.getOrderbook(symbol, 1).body()
                val bid = book?.bids?.maxOfOrNull { it.price } ?: 0.0
                val ask = book?.asks?.minOfOrNull { it.price } ?: 0.0
                // Takes the mid when both sides are quoted, e.g. bid 100 and ask 102 give 101.
                // Otherwise it takes the ask alone, which is 0.0 when there are no asks.
                val price = if (bid > 0 && ask > 0) (bid + ask) / 2 else ask
                val balance = api.getBalance(preferencesRepository.exchange.value, preferencesRepository.accountType.value).body()
                _uiState.update { it.copy(currentPrice = price, availableBalance = balance?.availableBalance ?: 0.0) }
                // The private update with no change re-derives size and TP/SL at the new price.
                update { it }
            } catch (e: Exception) {
                AppLogger.error("ManualTrading: load failed: ${e.message}")
                _uiState.update { it.copy(message = ApiFailure.Network.asUiText()) }
            }
        }
    }

    fun setSide(side: String) = update { it.copy(side = side) }

    /**
     * For example, 100 USDT at an entry of 50,000 gives qty 0.002.
     */
    fun setAmountUsdt(amount: Double?) = _uiState.update {
        it.copy(amountUsdt = amount, qty = amount?.let { a -> sized(a / it.entryPrice, it.entryPrice) })
    }

    /**
     * The amount is kept in step, e.g. 0.002 at 50,000 gives 100. Because update re-sizes from
     * amountUsdt, after a price change this USDT amount stays and the quantity moves.
     */
    fun setQty(qty: Double?) = _uiState.update {
        it.copy(qty = qty, amountUsdt = qty?.let { q -> sized(q * it.entryPrice, it.entryPrice) })
    }

    /**
     * Goes through update because entryPrice follows the order type; a limit order with no limit
     * price has an entry of 0.0.
     */
    fun setOrderType(type: String) = update { it.copy(orderType = type) }

    fun setLimitPrice(price: Double?) = update { it.copy(limitPrice = price) }

    /**
     * leverageApplied is cleared because the new value has not been sent yet. Values are clamped,
     * e.g. 150 becomes 100.
     */
    fun setLeverage(leverage: Int) = _uiState.update { it.copy(leverage = leverage.coerceIn(1, 100), leverageApplied = false) }

    fun applyLeverage() {
        // The request uses this snapshot, so it carries the symbol and leverage as they were at
        // the call.
        val state = _uiState.value
        viewModelScope.launch {
            try {
                val response = api.setLeverage(
                    preferencesRepository.exchange.value, preferencesRepository.accountType.value,
                    SetLeverageRequest(state.symbol, state.leverage),
                )
                if (response.isSuccessful && response.body()?.success == true) {
                    _uiState.update { it.copy(leverageApplied = true, message = { s -> s.leverageSet.replace("{leverage}", "${state.leverage}") }) }
                } else {
                    _uiState.update { it.copy(message = response.failureText(response.body()?.error) { s -> s.requestFailedCode.replace("{code}", "${response.code()}") }) }
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(message = ApiFailure.Network.asUiText()) }
            }
        }
    }

    /**
     * The TP/SL setters keep both forms, e.g. a buy at entry 100 with take profit 105 stores 5%.
     */
    fun setTakeProfit(price: Double?) = _uiState.update { it.copy(takeProfit = price, tpPercent = price?.let { p -> percentFrom(it, p, true) }) }

    fun setStopLoss(price: Double?) = _uiState.update { it.copy(stopLoss = price, slPercent = price?.let { p -> percentFrom(it, p, false) }) }

    fun setTpPercent(percent: Double?) = _uiState.update { it.copy(tpPercent = percent, takeProfit = percent?.let { p -> priceFrom(it, p, true) }) }

    fun setSlPercent(percent: Double?) = _uiState.update { it.copy(slPercent = percent, stopLoss = percent?.let { p -> priceFrom(it, p, false) }) }

    fun toggleTpSlMode() = _uiState.update { it.copy(tpSlByPercent = !it.tpSlByPercent) }

    fun clearMessage() = _uiState.update { it.copy(message = null) }

    fun placeOrder() {
        val state = _uiState.value
        val qty = state.qty
        // A USDT amount typed while the entry price was not positive leaves qty null, so it is
        // refused here.
        if (qty == null || qty <= 0) return _uiState.update { it.copy(message = { s -> s.enterAmount }) }
        if (state.orderType == "limit" && (state.limitPrice ?: 0.0) <= 0) return _uiState.update { it.copy(message = { s -> s.enterLimitPrice }) }
        // isPlacing is cleared at the end of the coroutine, after every branch. The old message is
        // removed so no stale result shows while waiting.
        _uiState.update { it.copy(isPlacing = true, message = null) }
        viewModelScope.launch {
            val exchange = preferencesRepository.exchange.value
            val accountType = preferencesRepository.accountType.value
            try {
                // The limit price is sent only with limit orders. TP and SL are always sent as
                // prices, whichever mode they were typed in.
                val response = api.placeOrder(
                    exchange, accountType,
                    PlaceOrderRequest(
                        symbol = state.symbol, side = state.side, orderType = state.orderType, qty = qty,
                        price = state.limitPrice.takeIf { state.orderType == "limit" }, leverage = state.leverage,
                        takeProfit = state.takeProfit, stopLoss = state.stopLoss, accountType = accountType, exchange = exchange,
                    ),
                )
                val body = response.body()
                if (response.isSuccessful && body?.success == true) {
                    _uiState.update { it.copy(lastOrder = body, message = { s -> orderText(s, state, body) }) }
                    // The notification always uses the English strings.
                    notificationService.showOrderResult(state.symbol, orderText(AppLanguage.EN.strings, state, body))
                    load(state.symbol)
                } else {
                    val text = response.failureText(body?.message) { s -> s.orderFailed }
                    _uiState.update { it.copy(message = text) }
                    notificationService.showOrderResult(state.symbol, text(AppLanguage.EN.strings))
                }
            } catch (e: Exception) {
                AppLogger.error("ManualTrading: order failed: ${e.message}")
                _uiState.update { it.copy(message = ApiFailure.Network.asUiText()) }
            }
            _uiState.update { it.copy(isPlacing = false) }
        }
    }

    /**
     * Applies [change], then re-derives from what the user entered once the entry price or side
     * moved: the coin size from the USDT amount, and TP/SL prices from percents (or percents from
     * prices, by the mode).
     */
    private fun update(change: (ManualTradingUiState) -> ManualTradingUiState) = _uiState.update { old ->
        val s = change(old)
        // If there is no USDT amount, or the entry price is not positive, the old quantity stays.
        val sized = s.copy(qty = s.amountUsdt?.let { sized(it / s.entryPrice, s.entryPrice) } ?: s.qty)
        // In percent mode, a 5% take profit on a buy at entry 100 is 105 and becomes 95 after
        // switching to sell. In price mode, 105 stays and its percent becomes -5.
        if (s.tpSlByPercent) {
            sized.copy(
                takeProfit = s.tpPercent?.let { priceFrom(sized, it, true) },
                stopLoss = s.slPercent?.let { priceFrom(sized, it, false) },
            )
        } else {
            sized.copy(
                tpPercent = s.takeProfit?.let { percentFrom(sized, it, true) },
                slPercent = s.stopLoss?.let { percentFrom(sized, it, false) },
            )
        }
    }

    /**
     * Uses the filled wording when an executed price came back, with the executed quantity or else
     * the requested one. Otherwise it uses the placed wording with the order id.
     */
    private fun orderText(s: Strings, state: ManualTradingUiState, body: PlaceOrderResponse) =
        if (body.executedPrice != null) {
            s.orderFilled.replace("{side}", state.side).replace("{qty}", "${body.executedQty ?: state.qty}")
                .replace("{symbol}", state.symbol).replace("{price}", "%,.2f".format(body.executedPrice))
        } else {
            s.orderPlaced.replace("{id}", body.orderId ?: "")
        }
}

/**
 * A 0 price divides to Infinity, which isFinite catches, but multiplies to 0, which price > 0
 * catches.
 */
private fun sized(value: Double, price: Double): Double? = if (price > 0 && value.isFinite()) value else null

/** A buy gains above the entry and a sell below it: TP is on the gaining side, SL on the other. */
internal fun priceFrom(state: ManualTradingUiState, percent: Double, takeProfit: Boolean): Double? {
    // up holds for a buy's take profit and a sell's stop loss. For example, a sell at entry 200
    // with 2% gives TP 196 and SL 204.
    val up = (state.side == "buy") == takeProfit
    return state.entryPrice.takeIf { it > 0 }?.let { it * (1 + (if (up) percent else -percent) / 100) }
}

internal fun percentFrom(state: ManualTradingUiState, price: Double, takeProfit: Boolean): Double? {
    val up = (state.side == "buy") == takeProfit
    // The result is signed so a level on its expected side is positive, e.g. a buy at entry 100
    // with stop loss 95 gives 5.
    return state.entryPrice.takeIf { it > 0 }?.let { (price / it - 1) * 100 * (if (up) 1 else -1) }
}
