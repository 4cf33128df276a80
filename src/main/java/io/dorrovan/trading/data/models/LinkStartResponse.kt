/*
 * Decodes a JSON reply holding a url and an optional expires_in count.
 */
package io.dorrovan.trading.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LinkStartResponse(
    val url: String,
    @SerialName("expires_in") val expiresIn: Int? = null,
)
