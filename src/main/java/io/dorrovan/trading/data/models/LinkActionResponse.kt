/*
 * Serializable result of a link action; absent fields decode to false or null.
 */
package io.dorrovan.trading.data.models

import kotlinx.serialization.Serializable

@Serializable
data class LinkActionResponse(
    val success: Boolean = false,
    val message: String? = null,
    val email: String? = null
)
