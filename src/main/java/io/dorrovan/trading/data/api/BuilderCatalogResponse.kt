/*
 * Decoded builder catalog; each field has a default, so absent keys yield false or empty lists.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.Serializable

@Serializable
data class BuilderCatalogResponse(
    val success: Boolean = false,
    val templates: List<BuilderTemplate> = emptyList(),
    val timeframes: List<BuilderTimeframe> = emptyList(),
)
