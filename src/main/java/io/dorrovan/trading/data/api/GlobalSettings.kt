package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The account's global trading settings, as the server holds them. */
@Serializable
data class GlobalSettings(
    val percent: Double = 1.0,
    @SerialName("tp_percent") val tpPercent: Double = 8.0,
    @SerialName("sl_percent") val slPercent: Double = 3.0,
    @SerialName("order_type") val orderType: String = "market",
    @SerialName("limit_offset_pct") val limitOffsetPct: Double = 0.1,
    @SerialName("dca_enabled") val dcaEnabled: Boolean = false,
    @SerialName("dca_pct_1") val dcaPct1: Double = 10.0,
    @SerialName("dca_pct_2") val dcaPct2: Double = 25.0,
    @SerialName("spot_enabled") val spotEnabled: Boolean = false,
    @SerialName("use_atr") val useAtr: Boolean = false,
    @SerialName("atr_periods") val atrPeriods: Int = 14,
    @SerialName("atr_multiplier_sl") val atrMultiplierSl: Double = 1.5,
    @SerialName("atr_trigger_pct") val atrTriggerPct: Double = 1.0,
    @SerialName("atr_step_pct") val atrStepPct: Double = 0.5,
) {
    /** Only what differs from [before], so an unchanged form sends nothing. */
    fun changesFrom(before: GlobalSettings) = GlobalSettingsUpdateRequest(
        percent = percent.takeIf { it != before.percent },
        tpPercent = tpPercent.takeIf { it != before.tpPercent },
        slPercent = slPercent.takeIf { it != before.slPercent },
        orderType = orderType.takeIf { it != before.orderType },
        limitOffsetPct = limitOffsetPct.takeIf { it != before.limitOffsetPct },
        dcaEnabled = dcaEnabled.takeIf { it != before.dcaEnabled },
        dcaPct1 = dcaPct1.takeIf { it != before.dcaPct1 },
        dcaPct2 = dcaPct2.takeIf { it != before.dcaPct2 },
        spotEnabled = spotEnabled.takeIf { it != before.spotEnabled },
        useAtr = useAtr.takeIf { it != before.useAtr },
        atrPeriods = atrPeriods.takeIf { it != before.atrPeriods },
        atrMultiplierSl = atrMultiplierSl.takeIf { it != before.atrMultiplierSl },
        atrTriggerPct = atrTriggerPct.takeIf { it != before.atrTriggerPct },
        atrStepPct = atrStepPct.takeIf { it != before.atrStepPct },
    )
}
