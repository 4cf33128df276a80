/*
 * Holds Compose-observable state for a backtest screen and drives its server calls through
 * RetrofitClient.api: loading strategy choices and timeframes, running a backtest, saving its
 * result, and listing or deleting saved results. The init block calls load, which fills choices
 * from saved strategies and catalog templates and then reconciles selected and selectedTimeframe
 * with what came back. runBacktest checks days and initialBalance against maxDays and fixed bounds
 * before sending, and on success stores result and resultChoiceName, which saveResult later reads.
 * Messages are kept as functions of Strings, so their text is resolved when shown.
 */
package io.dorrovan.trading.ui.screens.strategies

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.dorrovan.trading.data.api.BuilderResult
import io.dorrovan.trading.data.api.BuilderRunRequest
import io.dorrovan.trading.data.api.BuilderTimeframe
import io.dorrovan.trading.data.api.RetrofitClient
import io.dorrovan.trading.data.api.SaveBacktestResultRequest
import io.dorrovan.trading.data.api.SavedBacktestResult
import io.dorrovan.trading.util.ApiFailure
import io.dorrovan.trading.util.Strings
import io.dorrovan.trading.util.asUiText
import io.dorrovan.trading.util.failureText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BacktestViewModel : ViewModel() {
    companion object {
        /**
         * Each entry pairs a timeframe id with its maximum number of days; load replaces this list
         * only when the catalog returns a non-empty one.
         */
        val DEFAULT_TIMEFRAMES = listOf(
            BuilderTimeframe("5m", 30),
            BuilderTimeframe("15m", 90),
            BuilderTimeframe("1h", 365),
            BuilderTimeframe("4h", 730),
            BuilderTimeframe("1d", 1460),
        )
    }

    var isLoading by mutableStateOf(true)
    var isRunning by mutableStateOf(false)
    /**
     * Errors and info are lambdas over Strings rather than finished text, so the UI renders them
     * with whatever Strings it holds; null means nothing to show.
     */
    var errorMessage by mutableStateOf<((Strings) -> String)?>(null)
    var infoMessage by mutableStateOf<((Strings) -> String)?>(null)
    var choices by mutableStateOf<List<BacktestChoice>>(emptyList())
    var selected by mutableStateOf<BacktestChoice?>(null)
    var selectedSymbol by mutableStateOf("BTCUSDT")
    var timeframes by mutableStateOf(DEFAULT_TIMEFRAMES)
    var selectedTimeframe by mutableStateOf("1h")
    /**
     * days and initialBalance stay as raw input text; runBacktest parses and range-checks them
     * only when a run starts.
     */
    var days by mutableStateOf("90")
    var initialBalance by mutableStateOf("10000")
    var selectedDataSource by mutableStateOf("bybit")
    val symbols = listOf(
        "BTCUSDT", "ETHUSDT", "SOLUSDT", "XRPUSDT", "DOGEUSDT",
        "BNBUSDT", "ADAUSDT", "AVAXUSDT", "DOTUSDT", "LINKUSDT",
        "LTCUSDT", "ATOMUSDT", "NEARUSDT", "APTUSDT",
    )
    val dataSources = listOf("bybit", "binance")
    var result by mutableStateOf<BuilderResult?>(null)
    // Save results state
    var savedResults by mutableStateOf<List<SavedBacktestResult>>(emptyList())
    var showSavedResults by mutableStateOf(false)
    var showSaveDialog by mutableStateOf(false)
    var saveName by mutableStateOf("")
    var isSaving by mutableStateOf(false)
    /**
     * Name of the choice that produced the current result, captured when the run succeeds so
     * changing selected afterwards does not relabel a save; saveResult uses "builder" when it is
     * null.
     */
    private var resultChoiceName: String? = null
    /**
     * Looks up the selected timeframe's maxDays; an unknown id or a value of zero or below gives
     * 365. Example: with the defaults, "4h" gives 730 and "2h" gives 365.
     */
    val maxDays: Int
        get() = timeframes.firstOrNull { it.id == selectedTimeframe }?.maxDays?.takeIf { it > 0 } ?: 365
    /**
     * Uses the same profitFactor condition that saveResult checks before sending.
     */
    val canSaveResult: Boolean
        get() = result?.profitFactor != null

    init {
        load()
    }

    fun load() {
        viewModelScope.launch {
            isLoading = true
            errorMessage = null
            val loadedChoices = mutableListOf<BacktestChoice>()
            try {
                // Saved strategies get keys prefixed "saved:" and the flag false, templates below
                // get "template:" and true, so keys from the two sources stay distinct even when
                // their ids match.
                RetrofitClient.api.getBuilderStrategies().also { response ->
                    if (response.isSuccessful) {
                        response.body()?.strategies?.forEach { saved ->
                            loadedChoices.add(BacktestChoice("saved:${saved.id}", saved.name, saved.spec, false))
                        }
                    } else {
                        errorMessage = failureText(response) { it.loadError }
                    }
                }
                RetrofitClient.api.getBuilderCatalog().also { response ->
                    if (response.isSuccessful) {
                        response.body()?.let { catalog ->
                            catalog.templates.forEach { template ->
                                loadedChoices.add(BacktestChoice("template:${template.id}", template.name, template.spec, true))
                            }
                            if (catalog.timeframes.isNotEmpty()) timeframes = catalog.timeframes
                        }
                    } else if (errorMessage == null) {
                        errorMessage = failureText(response) { it.loadError }
                    }
                }
            } catch (_: Exception) {
                // An exception from either call lands here, and any choices collected before it
                // are still published below.
                errorMessage = ApiFailure.Network.asUiText()
            }
            choices = loadedChoices
            // Keeps the current selection when a choice with the same key was reloaded; otherwise
            // picks the first choice, or null when nothing loaded.
            if (selected == null || loadedChoices.none { it.key == selected?.key }) {
                selected = loadedChoices.firstOrNull()
            }
            if (timeframes.none { it.id == selectedTimeframe }) {
                // "1h" is used only when the timeframe list is empty.
                selectedTimeframe = timeframes.firstOrNull()?.id ?: "1h"
            }
            isLoading = false
        }
    }

    fun selectTimeframe(tf: String) {
        selectedTimeframe = tf
        // Clamp days to the new max
        val currentDays = days.toIntOrNull() ?: 0
        if (currentDays > maxDays) {
            days = maxDays.toString()
        }
    }

    fun runBacktest() {
        val choice = selected ?: return
        if (isRunning) return
        val parsedDays = days.toIntOrNull()?.takeIf { it in 1..maxDays }
            ?: run {
                // max and tf are copied now so the message shows the values that failed the check.
                // Example: days "0" with "5m" selected fails the range 1..30 and fills {max} with
                // 30 and {tf} with 5m.
                val max = maxDays
                val tf = selectedTimeframe
                errorMessage = { strings ->
                    strings.backtestDaysRange
                        .replace("{max}", max.toString())
                        .replace("{tf}", tf)
                }
                return
            }
        // The balance must parse and lie within 10 to 10,000,000 inclusive; otherwise a fixed
        // message is set and no request is made.
        val parsedInitialBalance = initialBalance.toDoubleOrNull()
            ?.takeIf { it in 10.0..10_000_000.0 }
            ?: run {
                errorMessage = { strings -> strings.backtestBalanceRange }
                return
            }
        viewModelScope.launch {
            isRunning = true
            errorMessage = null
            infoMessage = null
            // Clearing the old result also turns canSaveResult false until a new run succeeds.
            result = null
            try {
                val request = BuilderRunRequest(
                    spec = choice.spec,
                    symbol = selectedSymbol,
                    timeframe = selectedTimeframe,
                    days = parsedDays,
                    initialBalance = parsedInitialBalance,
                    dataSource = selectedDataSource,
                )
                val response = withContext(Dispatchers.IO) {
                    RetrofitClient.api.runBuilderBacktest(request)
                }
                val body = response.body()
                // A successful status alone is not enough: the body must report success and carry
                // results, otherwise failureText builds the error from the response.
                if (response.isSuccessful && body?.success == true && body.results != null) {
                    result = body.results
                    resultChoiceName = choice.name
                } else {
                    errorMessage = failureText(response) { it.failed }
                }
            } catch (_: Exception) {
                errorMessage = ApiFailure.Network.asUiText()
            } finally {
                isRunning = false
            }
        }
    }
    fun saveResult() {
        val res = result ?: return
        val pf = res.profitFactor ?: return
        val trimmedName = saveName.trim()
        // Blank names, and calls made while a save is in progress, are ignored.
        if (trimmedName.isEmpty() || isSaving) return
        viewModelScope.launch {
            isSaving = true
            try {
                // The name is cut to 80 characters; symbol and timeframe come from the result when
                // present, falling back to the current selections, which may differ from those
                // used for the run.
                val request = SaveBacktestResultRequest(
                    name = trimmedName.take(80),
                    strategy = resultChoiceName ?: "builder",
                    symbol = res.symbol ?: selectedSymbol,
                    timeframe = res.timeframe ?: selectedTimeframe,
                    initialBalance = res.initialBalance,
                    totalTrades = res.totalTrades,
                    winningTrades = res.winningTrades,
                    losingTrades = res.losingTrades,
                    winRate = res.winRate,
                    totalPnl = res.totalPnl,
                    maxDrawdownPercent = res.maxDrawdownPercent,
                    sharpeRatio = res.sharpeRatio,
                    profitFactor = pf,
                )
                val response = withContext(Dispatchers.IO) {
                    RetrofitClient.api.saveBacktestResult(request)
                }
                val body = response.body()
                if (response.isSuccessful && body?.success == true) {
                    // On success the dialog closes and the name is reset for the next save.
                    showSaveDialog = false
                    saveName = ""
                    infoMessage = { it.backtestSaved }
                } else {
                    // An error text from the body, when there is one, is passed to failureText
                    // along with the response.
                    errorMessage = failureText(response, body?.error) { it.saveFailed }
                }
            } catch (_: Exception) {
                errorMessage = ApiFailure.Network.asUiText()
            } finally {
                isSaving = false
            }
        }
    }

    fun loadSavedResults() {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    RetrofitClient.api.listBacktestResults()
                }
                val body = response.body()
                // On success the list is replaced and the saved-results view is opened; on failure
                // it stays as it was.
                if (response.isSuccessful && body?.success == true) {
                    savedResults = body.results
                    showSavedResults = true
                } else {
                    errorMessage = failureText(response, body?.error) { it.loadError }
                }
            } catch (_: Exception) {
                errorMessage = ApiFailure.Network.asUiText()
            }
        }
    }

    fun deleteSavedResult(id: Long) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    RetrofitClient.api.deleteBacktestResult(id)
                }
                val body = response.body()
                if (response.isSuccessful && body?.success == true) {
                    // The entry is removed locally only after the server confirms the delete,
                    // without fetching the list again.
                    savedResults = savedResults.filterNot { it.id == id }
                } else {
                    errorMessage = failureText(response, body?.error) { it.failed }
                }
            } catch (_: Exception) {
                errorMessage = ApiFailure.Network.asUiText()
            }
        }
    }
}
