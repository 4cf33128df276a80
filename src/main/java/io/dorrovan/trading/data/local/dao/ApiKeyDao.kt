/*
 * Stores exchange API key rows and streams one user's rows as a Flow.
 */
package io.dorrovan.trading.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.dorrovan.trading.data.local.entities.ApiKeyEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ApiKeyDao {
    /**
     * REPLACE overwrites a row with the same primary key, so saving a key again updates it instead
     * of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(key: ApiKeyEntity)

    @Query("SELECT * FROM api_keys WHERE userId = :userId")
    fun getAll(userId: Long): Flow<List<ApiKeyEntity>>
}
