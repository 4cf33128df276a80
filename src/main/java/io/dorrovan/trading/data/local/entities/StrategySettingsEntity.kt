package io.dorrovan.trading.data.local.entities

import androidx.room.Entity

/** One strategy side on one exchange for a user, as the checked-in StrategySettingsDao_Impl maps it. */
@Entity(tableName = "strategy_settings", primaryKeys = ["userId", "strategy", "side", "exchange"])
data class StrategySettingsEntity(
    val userId: Long, val strategy: String, val side: String, val exchange: String,
    val enabled: Boolean, val percent: Double, val tpPercent: Double, val slPercent: Double,
    val leverage: Int, val useAtr: Boolean, val atrPeriods: Int, val atrMultiplierSl: Double,
    val atrTriggerPct: Double, val atrStepPct: Double, val orderType: String, val limitOffsetPct: Double,
    val direction: String, val dcaEnabled: Boolean, val dcaPct1: Double, val dcaPct2: Double,
    val maxPositions: Int, val coinsGroup: String, val beEnabled: Boolean, val beTriggerPct: Double,
    val partialTpEnabled: Boolean, val partialTp1TriggerPct: Double, val partialTp1ClosePct: Double,
    val partialTp2TriggerPct: Double, val partialTp2ClosePct: Double, val updatedAt: Long,
)
