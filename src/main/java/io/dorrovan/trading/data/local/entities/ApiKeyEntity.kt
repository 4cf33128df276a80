/*
 * A Room table row holding one user's credentials for one exchange account.
 */
package io.dorrovan.trading.data.local.entities

import androidx.room.Entity

/**
 * The composite key allows one row per user, exchange and account type.
 */
@Entity(tableName = "api_keys", primaryKeys = ["userId", "exchange", "accountType"])
data class ApiKeyEntity(
    val userId: Long,
    val exchange: String,
    val accountType: String,
    val apiKey: String,
    val apiSecret: String,
    val walletAddress: String?,
    val isConfigured: Boolean = true,
    val updatedAt: Long = System.currentTimeMillis()
)
