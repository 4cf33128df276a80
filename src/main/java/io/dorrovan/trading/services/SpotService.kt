/*
 * Keeps the spot account's balance, asset list and loading flag in state flows and reloads them
 * from DorrovanApi. refreshAll starts a reload on a main-thread scope owned by the service and
 * returns at once. buySpot and sellSpot place an order and, on success, trigger that same reload
 * without waiting for it, so callers observe the flows for fresh figures.
 */
package io.dorrovan.trading.services

import io.dorrovan.trading.data.api.DorrovanApi
import io.dorrovan.trading.data.api.SpotAsset
import io.dorrovan.trading.data.api.SpotBalance
import io.dorrovan.trading.data.api.SpotOrderRequest
import io.dorrovan.trading.data.api.SpotOrderResponse
import io.dorrovan.trading.util.ApiFailure
import io.dorrovan.trading.util.AppLogger
import io.dorrovan.trading.util.apiFailure
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The spot account: balance and assets as flows, and market buys and sells that refresh them. */
class SpotService @Inject constructor(private val api: DorrovanApi) {
    /**
     * With SupervisorJob, one failed child does not cancel the scope, so later refreshes still
     * launch. Main.immediate keeps the flow updates on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val _balance = MutableStateFlow<SpotBalance?>(null)
    val balance: StateFlow<SpotBalance?> = _balance.asStateFlow()

    private val _assets = MutableStateFlow<List<SpotAsset>>(emptyList())
    val assets: StateFlow<List<SpotAsset>> = _assets.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    fun refreshAll() {
        scope.launch {
            _isLoading.value = true
            try {
                // A null body leaves the previous balance in place. If the balance call throws,
                // the assets call is skipped.
                api.getSpotBalance().body()?.let { _balance.value = it }
                api.getSpotAssets().body()?.let { _assets.value = it }
            } catch (e: Exception) {
                AppLogger.error("Spot refresh failed: ${e.message}")
            }
            // Reached after both a success and a caught failure, so the flag does not stay true
            // after an error.
            _isLoading.value = false
        }
    }

    suspend fun buySpot(symbol: String, amountUsdt: Double?, amountCoin: Double?) = order(symbol, "buy", amountUsdt, amountCoin)

    suspend fun sellSpot(symbol: String, amountUsdt: Double?, amountCoin: Double?) = order(symbol, "sell", amountUsdt, amountCoin)

    /** A refused or failed order comes back as an unsuccessful response with the reason. */
    private suspend fun order(symbol: String, side: String, amountUsdt: Double?, amountCoin: Double?): SpotOrderResponse {
        val result = try {
            val response = api.placeSpotOrder(SpotOrderRequest(symbol, side, amountUsdt, amountCoin))
            // Without a body, the reason is the server's message when apiFailure reads one, else
            // the status. For example, a 400 with no readable message gives HTTP 400.
            response.body() ?: SpotOrderResponse(false, message = (response.apiFailure() as? ApiFailure.Server)?.message ?: "HTTP ${response.code()}")
        } catch (e: Exception) {
            // Network and parsing errors also become an unsuccessful response, carrying the
            // exception's message, which can be null.
            SpotOrderResponse(false, message = e.message)
        }
        // refreshAll only launches the reload, so the result returns before the balance and assets
        // update.
        if (result.success) refreshAll()
        return result
    }
}
