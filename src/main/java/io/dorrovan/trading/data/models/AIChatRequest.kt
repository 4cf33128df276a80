/*
 * Carries a required chat message and optional context, serializable through
 * kotlinx.serialization.
 */
package io.dorrovan.trading.data.models

import kotlinx.serialization.Serializable

@Serializable
data class AIChatRequest(
    val message: String,
    val context: String? = null
)
