/*
 * kotlinx-serializable response in which every field has a default, so missing JSON keys decode to
 * false or null.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ExchangeTradingToggleResponse(
    val success: Boolean = false,
    val exchange: String? = null,
    val enabled: Boolean? = null,
    val error: String? = null
)
