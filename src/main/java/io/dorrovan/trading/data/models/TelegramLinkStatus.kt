/*
 * Holds Telegram link state; absent fields decode as unlinked, no username and linking allowed,
 * with canLink read from can_link.
 */
package io.dorrovan.trading.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TelegramLinkStatus(
    val linked: Boolean = false,
    val username: String? = null,
    @SerialName("can_link") val canLink: Boolean = true
)
