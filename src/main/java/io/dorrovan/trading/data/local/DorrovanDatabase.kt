/*
 * Defines the app's Room database, with four entity tables and seven DAO accessors that Room
 * implements.
 */
package io.dorrovan.trading.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import io.dorrovan.trading.data.local.dao.ApiKeyDao
import io.dorrovan.trading.data.local.dao.OrderDao
import io.dorrovan.trading.data.local.dao.StrategySettingsDao
import io.dorrovan.trading.data.local.dao.SyncMetadataDao
import io.dorrovan.trading.data.local.dao.TradeDao
import io.dorrovan.trading.data.local.dao.TradeStatsCacheDao
import io.dorrovan.trading.data.local.dao.UserSettingsDao
import io.dorrovan.trading.data.local.entities.ApiKeyEntity
import io.dorrovan.trading.data.local.entities.OrderEntity
import io.dorrovan.trading.data.local.entities.StrategySettingsEntity
import io.dorrovan.trading.data.local.entities.TradeEntity

/**
 * Room checks the stored schema against these entities when it opens the database, so changing any
 * entity's fields needs a higher version and a migration. With exportSchema = false, no schema
 * JSON is written for migration tests.
 */
@Database(
    entities = [StrategySettingsEntity::class, TradeEntity::class, OrderEntity::class, ApiKeyEntity::class],
    version = 1,
    exportSchema = false,
)
abstract class DorrovanDatabase : RoomDatabase() {
    abstract fun strategySettingsDao(): StrategySettingsDao
    abstract fun tradeDao(): TradeDao
    abstract fun orderDao(): OrderDao
    abstract fun apiKeyDao(): ApiKeyDao
    abstract fun syncMetadataDao(): SyncMetadataDao
    abstract fun tradeStatsCacheDao(): TradeStatsCacheDao
    abstract fun userSettingsDao(): UserSettingsDao
}
