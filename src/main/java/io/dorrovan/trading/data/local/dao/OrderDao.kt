/*
 * Batch-writes order rows and streams one user's orders for one exchange and account type, newest
 * first.
 */
package io.dorrovan.trading.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.dorrovan.trading.data.local.entities.OrderEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface OrderDao {
    /**
     * REPLACE lets a re-fetched history overwrite rows with the same key instead of aborting the
     * whole insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(orders: List<OrderEntity>)

    @Query("SELECT * FROM orders WHERE userId = :userId AND exchange = :exchange AND accountType = :accountType ORDER BY createdAt DESC")
    fun getOrders(userId: Long, exchange: String, accountType: String): Flow<List<OrderEntity>>
}
