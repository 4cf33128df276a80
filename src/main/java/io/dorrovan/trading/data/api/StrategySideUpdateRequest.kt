package io.dorrovan.trading.data.api

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Strategy x Exchange x AccountType x Side config.
 *
 * Partial fields (side, exchange and account type always required); null fields are
 * left out of the serialized request.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class StrategySideUpdateRequest(
    val side: String,
    val exchange: String,
    @SerialName("account_type") val accountType: String,
    val source: String = "android",
    @EncodeDefault(EncodeDefault.Mode.NEVER) val enabled: Boolean? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val percent: Double? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("tp_percent") val tpPercent: Double? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("sl_percent") val slPercent: Double? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("use_atr") val useAtr: Boolean? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("atr_periods") val atrPeriods: Int? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("atr_multiplier_sl") val atrMultiplierSl: Double? = null,
    // Smart Trailing
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("atr_trigger_pct") val atrTriggerPct: Double? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("atr_step_pct") val atrStepPct: Double? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("dca_enabled") val dcaEnabled: Boolean? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("dca_pct_1") val dcaPct1: Double? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("dca_pct_2") val dcaPct2: Double? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("order_type") val orderType: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("limit_offset_pct") val limitOffsetPct: Double? = null,
    // Trading
    @EncodeDefault(EncodeDefault.Mode.NEVER) val direction: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("max_positions") val maxPositions: Int? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("coins_group") val coinsGroup: String? = null,
    // Break-Even
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("be_enabled") val beEnabled: Boolean? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("be_trigger_pct") val beTriggerPct: Double? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("be_offset_pct") val beOffsetPct: Double? = null,
    // Partial TP
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("partial_tp_enabled") val partialTpEnabled: Boolean? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("partial_tp_1_trigger_pct") val partialTp1TriggerPct: Double? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("partial_tp_1_close_pct") val partialTp1ClosePct: Double? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("partial_tp_2_trigger_pct") val partialTp2TriggerPct: Double? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("partial_tp_2_close_pct") val partialTp2ClosePct: Double? = null,
) {
    /** True only if no optional parameter is set (enabled=null counts as empty). */
    fun isEmpty(): Boolean =
        this == StrategySideUpdateRequest(side = side, exchange = exchange,
            accountType = accountType, source = source)
}
