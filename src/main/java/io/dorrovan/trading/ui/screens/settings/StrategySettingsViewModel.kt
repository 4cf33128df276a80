/*
 * Loads one strategy's long and short settings for the exchange and account type held in
 * preferences, and saves only what the form changed. load stores the server rows in the UI state
 * as the baseline. save diffs the form's values against that baseline with buildSideUpdate and
 * sends one request per changed side, then calls load again so the baseline matches the server.
 * Both run on viewModelScope and report results through the message field of the single StateFlow.
 */
package io.dorrovan.trading.ui.screens.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.dorrovan.trading.data.api.DorrovanApi
import io.dorrovan.trading.data.api.StrategySideUpdateRequest
import io.dorrovan.trading.data.repository.PreferencesRepository
import io.dorrovan.trading.util.ApiFailure
import io.dorrovan.trading.util.AppLogger
import io.dorrovan.trading.util.UiText
import io.dorrovan.trading.util.asUiText
import io.dorrovan.trading.util.failureText
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Builds a strategy side-update carrying only the fields that changed; unchanged fields are null.
 */
fun buildSideUpdate(
    side: String,
    exchange: String,
    accountType: String,
    current: SideSettings,
    baseline: SideSettings,
): StrategySideUpdateRequest {
    // Compares with ==, so values compare by content; for example percent 5.0 against 5.0 gives
    // null, and tpPercent 2.0 against 1.5 gives 2.0.
    fun <T> changed(cur: T, base: T): T? = if (cur == base) null else cur

    // side, exchange and accountType are always set so the request names its row; only the
    // settings fields may be null.
    return StrategySideUpdateRequest(
        side = side, exchange = exchange, accountType = accountType,
        enabled = changed(current.enabled, baseline.enabled),
        percent = changed(current.percent, baseline.percent),
        tpPercent = changed(current.tpPercent, baseline.tpPercent),
        slPercent = changed(current.slPercent, baseline.slPercent),
        useAtr = changed(current.useAtr, baseline.useAtr),
        atrPeriods = changed(current.atrPeriods, baseline.atrPeriods),
        atrMultiplierSl = changed(current.atrMultiplierSl, baseline.atrMultiplierSl),
        atrTriggerPct = changed(current.atrTriggerPct, baseline.atrTriggerPct),
        atrStepPct = changed(current.atrStepPct, baseline.atrStepPct),
        dcaEnabled = changed(current.dcaEnabled, baseline.dcaEnabled),
        dcaPct1 = changed(current.dcaPct1, baseline.dcaPct1),
        dcaPct2 = changed(current.dcaPct2, baseline.dcaPct2),
        orderType = changed(current.orderType, baseline.orderType),
        limitOffsetPct = changed(current.limitOffsetPct, baseline.limitOffsetPct),
        direction = changed(current.direction, baseline.direction),
        maxPositions = changed(current.maxPositions, baseline.maxPositions),
        coinsGroup = changed(current.coinsGroup, baseline.coinsGroup),
        beEnabled = changed(current.beEnabled, baseline.beEnabled),
        beTriggerPct = changed(current.beTriggerPct, baseline.beTriggerPct),
        beOffsetPct = changed(current.beOffsetPct, baseline.beOffsetPct),
        partialTpEnabled = changed(current.partialTpEnabled, baseline.partialTpEnabled),
        partialTp1TriggerPct = changed(current.partialTp1TriggerPct, baseline.partialTp1TriggerPct),
        partialTp1ClosePct = changed(current.partialTp1ClosePct, baseline.partialTp1ClosePct),
        partialTp2TriggerPct = changed(current.partialTp2TriggerPct, baseline.partialTp2TriggerPct),
        partialTp2ClosePct = changed(current.partialTp2ClosePct, baseline.partialTp2ClosePct),
    )
}

/**
 * isLoading starts true so the form waits for the first load; message holds at most one notice at
 * a time.
 */
data class StrategySettingsUiState(
    val isLoading: Boolean = true,
    val isSaving: Boolean = false,
    val exchange: String = "",
    val accountType: String = "",
    /** What the server holds for each side; the form starts from these and Save diffs against them. */
    val long: SideSettings = SideSettings(side = "long"),
    val short: SideSettings = SideSettings(side = "short"),
    val message: UiText? = null,
)

/** One strategy's long and short settings on the selected exchange and account type. */
@HiltViewModel
class StrategySettingsViewModel @Inject constructor(
    private val api: DorrovanApi,
    private val preferencesRepository: PreferencesRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(StrategySettingsUiState())
    val uiState: StateFlow<StrategySettingsUiState> = _uiState.asStateFlow()

    fun load(strategy: String) {
        // Exchange and account type are read once per call, so a later change in preferences takes
        // effect only on the next load.
        val exchange = preferencesRepository.exchange.value
        val accountType = preferencesRepository.accountType.value
        _uiState.update { it.copy(exchange = exchange, accountType = accountType) }
        viewModelScope.launch {
            try {
                val response = api.getStrategySettingsMobile(exchange, accountType)
                // The endpoint returns rows for every strategy, so they are filtered here; a null
                // body gives no rows, and both sides then fall back to default settings.
                val rows = response.body().orEmpty().filter { it.strategy == strategy }
                _uiState.update {
                    // A successful load keeps the current message, so the notice that save sets
                    // survives the reload that follows it.
                    it.copy(
                        isLoading = false,
                        long = rows.find { r -> r.side == "long" } ?: SideSettings(strategy, "long"),
                        short = rows.find { r -> r.side == "short" } ?: SideSettings(strategy, "short"),
                        message = if (response.isSuccessful) it.message else response.failureText { s -> s.loadError },
                    )
                }
            } catch (e: Exception) {
                // Any exception clears loading and shows the network failure notice; the earlier
                // side values stay as they were.
                AppLogger.error("StrategySettings: load failed: ${e.message}")
                _uiState.update { it.copy(isLoading = false, message = ApiFailure.Network.asUiText()) }
            }
        }
    }

    /** Sends the changed fields of each side that changed, then reloads what the server holds. */
    fun save(strategy: String, long: SideSettings, short: SideSettings) {
        val state = _uiState.value
        // Baselines come from the last load, and each update takes its side name from the
        // baseline; updates that isEmpty reports as empty are dropped.
        val updates = listOf(long to state.long, short to state.short)
            .map { (current, baseline) -> buildSideUpdate(baseline.side, state.exchange, state.accountType, current, baseline) }
            .filterNot { it.isEmpty() }
        // If nothing changed, this shows a notice and sends no request, and isSaving stays false.
        if (updates.isEmpty()) return _uiState.update { it.copy(message = { s -> s.noChanges }) }
        _uiState.update { it.copy(isSaving = true, message = null) }
        viewModelScope.launch {
            try {
                // Requests run one after another, and every one is sent before firstOrNull checks
                // them. A response counts as failed if it is not successful or its body's success
                // is not exactly true, which includes a null body.
                val failed = updates.map { api.updateStrategySettingsMobile(strategy, it) }
                    .firstOrNull { !it.isSuccessful || it.body()?.success != true }
                // Only the first failure's text is shown; if there is none, the saved notice is
                // shown.
                _uiState.update { it.copy(message = failed?.failureText { s -> s.saveFailed } ?: { s -> s.saved }) }
            } catch (e: Exception) {
                AppLogger.error("StrategySettings: save failed: ${e.message}")
                _uiState.update { it.copy(message = ApiFailure.Network.asUiText()) }
            }
            // Runs after both the success path and the exception path, then reloads so the
            // baseline matches the server even when only some sides were saved.
            _uiState.update { it.copy(isSaving = false) }
            load(strategy)
        }
    }
}
