package io.dorrovan.trading.data.api

import kotlinx.serialization.Serializable

/**
 * API test response
 */
@Serializable
data class ApiTestResponse(
    val success: Boolean,
    val message: String? = null,
    val balance: Double? = null
)
