package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * API keys status response
 */
@Serializable
data class ApiKeysStatusResponse(
    @SerialName("bybit_demo") val bybitDemo: Boolean = false,
    @SerialName("bybit_real") val bybitReal: Boolean = false,
    @SerialName("hl_testnet") val hlTestnet: Boolean = false,
    @SerialName("hl_mainnet") val hlMainnet: Boolean = false
)
