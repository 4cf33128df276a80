/*
 * Holds a close-position reply: a success flag plus an optional message.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization treats message as optional, so a missing field decodes to null, while
 * success must be present.
 */
@Serializable
data class ClosePositionResponse(
    val success: Boolean,
    val message: String? = null
)
