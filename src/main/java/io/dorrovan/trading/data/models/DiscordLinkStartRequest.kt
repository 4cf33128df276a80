/*
 * Serializable request body for starting Discord linking; returnTo is carried under the key
 * return_to.
 */
package io.dorrovan.trading.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiscordLinkStartRequest(
    @SerialName("return_to") val returnTo: String = "app"
)
