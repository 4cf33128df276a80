package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Capital.com credentials
@Serializable
data class SaveCapitalComApiKeysRequest(
    @SerialName("account_type") val accountType: String,
    val identifier: String,
    val password: String,
    @SerialName("api_key") val apiKey: String? = null,    // Optional
)
