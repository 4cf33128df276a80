/*
 * Bundles an account type, a HyperLiquid private key and a wallet address for JSON serialization.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SaveHyperLiquidApiKeysRequest(
    @SerialName("account_type") val accountType: String,
    @SerialName("private_key") val privateKey: String,
    @SerialName("wallet_address") val walletAddress: String,
)
