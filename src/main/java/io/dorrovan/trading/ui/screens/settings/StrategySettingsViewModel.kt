package io.dorrovan.trading.ui.screens.settings

import io.dorrovan.trading.data.api.StrategySideUpdateRequest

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
    // Compares through equals because T is generic, so floating-point fields follow boxed rules:
    // NaN equals NaN, but 0.0 and -0.0 count as different. Example: percent 5.0 against baseline
    // 3.0 sends 5.0, while 3.0 against 3.0 sends null.
    fun <T> changed(cur: T, base: T): T? = if (cur == base) null else cur

    // Side, exchange and account type bypass the diff and are always set. When nothing changed,
    // the request still carries those three, and every other field is null.
    return StrategySideUpdateRequest(
        side = side, exchange = exchange, account_type = accountType,
        enabled = changed(current.enabled, baseline.enabled),
        exec_card_percent = changed(current.percent, baseline.percent),
        exec_card_tp_percent = changed(current.tpPercent, baseline.tpPercent),
        exec_card_sl_percent = changed(current.slPercent, baseline.slPercent),
        exec_card_use_atr = changed(current.useAtr, baseline.useAtr),
        exec_card_atr_periods = changed(current.atrPeriods, baseline.atrPeriods),
        exec_card_atr_multiplier_sl = changed(current.atrMultiplierSl, baseline.atrMultiplierSl),
        exec_card_atr_trigger_pct = changed(current.atrTriggerPct, baseline.atrTriggerPct),
        exec_card_atr_step_pct = changed(current.atrStepPct, baseline.atrStepPct),
        exec_card_dca_enabled = changed(current.dcaEnabled, baseline.dcaEnabled),
        exec_card_dca_pct_1 = changed(current.dcaPct1, baseline.dcaPct1),
        exec_card_dca_pct_2 = changed(current.dcaPct2, baseline.dcaPct2),
        order_type = changed(current.orderType, baseline.orderType),
        limit_offset_pct = changed(current.limitOffsetPct, baseline.limitOffsetPct),
        direction = changed(current.direction, baseline.direction),
        max_positions = changed(current.maxPositions, baseline.maxPositions),
        coins_group = changed(current.coinsGroup, baseline.coinsGroup),
        be_enabled = changed(current.beEnabled, baseline.beEnabled),
        be_trigger_pct = changed(current.beTriggerPct, baseline.beTriggerPct),
        be_offset_pct = changed(current.beOffsetPct, baseline.beOffsetPct),
        exec_card_partial_tp_enabled = changed(current.partialTpEnabled, baseline.partialTpEnabled),
        exec_card_partial_tp1_trigger_pct = changed(current.partialTp1TriggerPct, baseline.partialTp1TriggerPct),
        exec_card_partial_tp1_close_pct = changed(current.partialTp1ClosePct, baseline.partialTp1ClosePct),
        exec_card_partial_tp2_trigger_pct = changed(current.partialTp2TriggerPct, baseline.partialTp2TriggerPct),
        exec_card_partial_tp2_close_pct = changed(current.partialTp2ClosePct, baseline.partialTp2ClosePct),
    )
}
