/*
 * Serializable balance reply; missing JSON fields decode as success true, with data and error
 * null.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.Serializable

@Serializable
data class BalanceResponse(
    val success: Boolean = true,
    val data: BalanceData? = null,
    val error: String? = null
)
