/*
 * Decodes a positions reply. Every field has a default, so an empty JSON object decodes as success
 * true with data and error null.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.Serializable

@Serializable
data class PositionsResponse(
    val success: Boolean = true,
    val data: List<PositionData>? = null,
    val error: String? = null,
)
