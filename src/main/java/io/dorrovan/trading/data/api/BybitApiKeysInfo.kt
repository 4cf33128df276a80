/*
 * Serializable status of demo and real Bybit API keys, mapped from snake_case JSON names; absent
 * fields decode as false or null.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BybitApiKeysInfo(
    @SerialName("demo_configured") val demoConfigured: Boolean = false,
    @SerialName("real_configured") val realConfigured: Boolean = false,
    @SerialName("demo_api_key") val demoApiKeyMasked: String? = null,
    @SerialName("real_api_key") val realApiKeyMasked: String? = null
)
