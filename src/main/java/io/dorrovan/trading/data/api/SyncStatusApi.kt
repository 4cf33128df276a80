/*
 * Decodes a sync status payload with snake_case keys, and each field takes its default when the
 * JSON omits it.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SyncStatusApi(
    @SerialName("pending_sync") val pendingSync: Int = 0,
    @SerialName("last_sync_at") val lastSyncAt: String? = null,
    @SerialName("sync_health") val syncHealth: String = "unknown",
)
