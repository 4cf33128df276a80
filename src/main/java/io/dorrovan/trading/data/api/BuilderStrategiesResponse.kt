/*
 * Decodes the saved-strategies reply; absent fields become false and an empty list.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.Serializable

@Serializable
data class BuilderStrategiesResponse(
    val success: Boolean = false,
    val strategies: List<BuilderSavedStrategy> = emptyList()
)
