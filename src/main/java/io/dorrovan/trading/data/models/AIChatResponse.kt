/*
 * Holds chat reply text; missing suggestions decode to their null default.
 */
package io.dorrovan.trading.data.models

import kotlinx.serialization.Serializable

@Serializable
data class AIChatResponse(
    val response: String,
    val suggestions: List<String>? = null
)
