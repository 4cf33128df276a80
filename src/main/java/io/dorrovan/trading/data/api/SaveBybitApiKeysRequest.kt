/*
 * Bundles an account type with a Bybit API key and secret into one JSON-serializable payload.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SaveBybitApiKeysRequest(
    @SerialName("account_type") val accountType: String,
    @SerialName("api_key") val apiKey: String,
    @SerialName("api_secret") val apiSecret: String,
)
