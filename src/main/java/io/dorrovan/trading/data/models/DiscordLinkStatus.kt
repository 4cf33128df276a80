/*
 * Serializable Discord link state; absent fields decode as unlinked with a null id.
 */
package io.dorrovan.trading.data.models

import kotlinx.serialization.Serializable

@Serializable
data class DiscordLinkStatus(
    val linked: Boolean = false,
    val id: String? = null
)
