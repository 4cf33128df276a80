package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Test HyperLiquid connection response
 */
@Serializable
data class HyperLiquidTestResponse(
    val valid: Boolean,
    @SerialName("api_wallet")
    val apiWallet: String? = null,
    @SerialName("main_wallet")
    val mainWallet: String? = null,
    val balance: Double? = null,
    val error: String? = null
)
