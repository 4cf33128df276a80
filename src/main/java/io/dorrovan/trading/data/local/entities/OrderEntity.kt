/*
 * Room entity that stores one order per row of the orders table, keyed by orderId, with side, type
 * and status kept as plain strings.
 */
package io.dorrovan.trading.data.local.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * updatedAt defaults to when the object is built, and copy() keeps the old value, so set it
 * explicitly to record a later change.
 */
@Entity(tableName = "orders")
data class OrderEntity(
    @PrimaryKey val orderId: String,
    val userId: Long,
    val symbol: String,
    val side: String,
    val orderType: String,
    val price: Double?,
    val qty: Double,
    val filledQty: Double,
    val status: String,
    val exchange: String,
    val accountType: String,
    val createdAt: Long,
    val updatedAt: Long = System.currentTimeMillis()
)
