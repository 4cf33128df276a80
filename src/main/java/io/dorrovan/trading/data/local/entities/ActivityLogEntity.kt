/*
 * Describes one logged user action, with optional before and after values and a message.
 */
package io.dorrovan.trading.data.local.entities

/**
 * id defaults to 0, timestamp to construction time and synced to false.
 */
data class ActivityLogEntity(
    val id: Long = 0,
    val userId: Long,
    val actionType: String,
    val actionCategory: String,
    val source: String,
    val entityType: String?,
    val oldValue: String?,
    val newValue: String?,
    val message: String? = null,
    val timestamp: Long = System.currentTimeMillis(),
    val synced: Boolean = false
)
