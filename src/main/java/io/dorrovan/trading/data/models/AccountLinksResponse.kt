/*
 * Models a decoded response holding the Telegram, Discord, email and Apple link statuses, each
 * with its own status type.
 */
package io.dorrovan.trading.data.models

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so JSON missing a provider still decodes with that provider's default
 * status.
 */
@Serializable
data class AccountLinksResponse(
    val telegram: TelegramLinkStatus = TelegramLinkStatus(),
    val discord: DiscordLinkStatus = DiscordLinkStatus(),
    val email: EmailLinkStatus = EmailLinkStatus(),
    val apple: AppleLinkStatus = AppleLinkStatus(),
)
