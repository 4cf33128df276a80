/*
 * kotlinx-serializable request body holding one required flag, enabled, which has no default.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ExchangeTradingToggleRequest(
    val enabled: Boolean
)
