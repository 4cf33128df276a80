/*
 * Serializable outcome with a required success flag and an optional message defaulting to null.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiKeysSaveResponse(
    val success: Boolean,
    val message: String? = null
)
