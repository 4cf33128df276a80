package io.dorrovan.trading.data.local.entities

/**
 * updatedAt defaults to construction time; copy() keeps the old value unless passed.
 */
data class OrderEntity(
    val orderId: String,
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
