package io.dorrovan.trading.ui.screens.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One side (long or short) of a strategy on one exchange and account type, under the names that
 * StrategySideUpdateRequest sends; the server lists these rows with their strategy and side.
 */
@Serializable
data class SideSettings(
    val strategy: String = "",
    val side: String = "",
    val enabled: Boolean = false,
    val percent: Double = 1.0,
    @SerialName("tp_percent") val tpPercent: Double = 8.0,
    @SerialName("sl_percent") val slPercent: Double = 3.0,
    @SerialName("use_atr") val useAtr: Boolean = false,
    @SerialName("atr_periods") val atrPeriods: Int = 14,
    @SerialName("atr_multiplier_sl") val atrMultiplierSl: Double = 1.5,
    @SerialName("atr_trigger_pct") val atrTriggerPct: Double = 1.0,
    @SerialName("atr_step_pct") val atrStepPct: Double = 0.5,
    @SerialName("dca_enabled") val dcaEnabled: Boolean = false,
    @SerialName("dca_pct_1") val dcaPct1: Double = 10.0,
    @SerialName("dca_pct_2") val dcaPct2: Double = 25.0,
    @SerialName("order_type") val orderType: String = "market",
    @SerialName("limit_offset_pct") val limitOffsetPct: Double = 0.1,
    val direction: String = "both",
    @SerialName("max_positions") val maxPositions: Int = 5,
    @SerialName("coins_group") val coinsGroup: String = "top",
    @SerialName("be_enabled") val beEnabled: Boolean = false,
    @SerialName("be_trigger_pct") val beTriggerPct: Double = 1.0,
    @SerialName("be_offset_pct") val beOffsetPct: Double = 0.1,
    @SerialName("partial_tp_enabled") val partialTpEnabled: Boolean = false,
    @SerialName("partial_tp_1_trigger_pct") val partialTp1TriggerPct: Double = 2.0,
    @SerialName("partial_tp_1_close_pct") val partialTp1ClosePct: Double = 50.0,
    @SerialName("partial_tp_2_trigger_pct") val partialTp2TriggerPct: Double = 4.0,
    @SerialName("partial_tp_2_close_pct") val partialTp2ClosePct: Double = 50.0,
)
