/*
 * Builds the partial-update body for global trading settings, which kotlinx.serialization turns
 * into JSON with the snake_case names given by SerialName. A caller fills in only the settings it
 * wants to change and leaves the rest null. The isEmpty check can then tell whether the request
 * would carry any setting at all.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Unset (null) fields are never written, so only changed settings are sent.
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class GlobalSettingsUpdateRequest(
    @EncodeDefault(EncodeDefault.Mode.NEVER) val percent: Double? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("tp_percent") val tpPercent: Double? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("sl_percent") val slPercent: Double? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("order_type") val orderType: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("limit_offset_pct") val limitOffsetPct: Double? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("dca_enabled") val dcaEnabled: Boolean? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("dca_pct_1") val dcaPct1: Double? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("dca_pct_2") val dcaPct2: Double? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("spot_enabled") val spotEnabled: Boolean? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("use_atr") val useAtr: Boolean? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("atr_periods") val atrPeriods: Int? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("atr_multiplier_sl") val atrMultiplierSl: Double? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("atr_trigger_pct") val atrTriggerPct: Double? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("atr_step_pct") val atrStepPct: Double? = null,
) {
    // Uses data-class equality against an instance built from defaults, so this is true only when
    // all fourteen fields are null. For example, useAtr = false or percent = 0.0 still counts as
    // set, because neither equals null.
    val isEmpty: Boolean
        get() = this == GlobalSettingsUpdateRequest()
}
