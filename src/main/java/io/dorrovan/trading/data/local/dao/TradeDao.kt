/*
 * Batch-writes closed-trade rows and streams one user's trades for one exchange and account type,
 * most recently closed first.
 */
package io.dorrovan.trading.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.dorrovan.trading.data.local.entities.TradeEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface TradeDao {
    /**
     * tradeId is the primary key, so REPLACE overwrites a trade already stored under that id
     * instead of aborting the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(trades: List<TradeEntity>)

    @Query("SELECT * FROM trades WHERE userId = :userId AND exchange = :exchange AND accountType = :accountType ORDER BY closedAt DESC")
    fun getTrades(userId: Long, exchange: String, accountType: String): Flow<List<TradeEntity>>
}
