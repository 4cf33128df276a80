/*
 * Decodes a builder run reply; missing fields default to false and null.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.Serializable

@Serializable
data class BuilderRunResponse(
    val success: Boolean = false,
    val results: BuilderResult? = null
)
