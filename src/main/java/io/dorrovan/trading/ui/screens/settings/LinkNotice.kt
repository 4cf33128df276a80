/*
 * Closed set of link results to show: API failure, link failure with optional reason, Discord
 * linked or unlinked, Telegram linked.
 */
package io.dorrovan.trading.ui.screens.settings

import io.dorrovan.trading.util.ApiFailure

sealed interface LinkNotice {
    data class Failed(val failure: ApiFailure) : LinkNotice
    data class LinkFailed(val reason: String?) : LinkNotice
    data object DiscordLinked : LinkNotice
    data object DiscordUnlinked : LinkNotice
    data object TelegramLinked : LinkNotice
}
