/*
 * Result of a cancel call: a success flag plus an optional message that defaults to null when
 * absent.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.Serializable

@Serializable
data class CancelOrderResponse(
    val success: Boolean,
    val message: String? = null
)
