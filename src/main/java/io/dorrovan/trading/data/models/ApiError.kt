/*
 * Decodes an error body where detail, message, or both may be absent.
 */
package io.dorrovan.trading.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ApiError(
    val detail: String? = null,
    val message: String? = null
)
