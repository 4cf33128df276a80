/*
 * Models demo and live key status plus identifiers, mapped from snake_case JSON names.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property has a default, so absent keys decode as false or null.
 */
@Serializable
data class CapitalComApiKeysInfo(
    @SerialName("demo_configured")
    val demoConfigured: Boolean = false,
    @SerialName("live_configured")
    val liveConfigured: Boolean = false,
    @SerialName("demo_identifier")
    val demoIdentifierMasked: String? = null,
    @SerialName("live_identifier")
    val liveIdentifierMasked: String? = null,
)
