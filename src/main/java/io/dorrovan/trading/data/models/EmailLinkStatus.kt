package io.dorrovan.trading.data.models

import kotlinx.serialization.Serializable

/**
 * Email link state: whether an email is linked and verified, and which one.
 */
@Serializable
data class EmailLinkStatus(
    val linked: Boolean = false,
    val verified: Boolean = false,
    val email: String? = null,
)
