package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * HyperLiquid API keys info (masked)
 */
@Serializable
data class HyperLiquidApiKeysInfo(
    @SerialName("testnet_configured")
    val testnetConfigured: Boolean = false,
    @SerialName("mainnet_configured")
    val mainnetConfigured: Boolean = false,
    @SerialName("testnet_wallet")
    val testnetWalletMasked: String? = null,
    @SerialName("mainnet_wallet")
    val mainnetWalletMasked: String? = null
)
