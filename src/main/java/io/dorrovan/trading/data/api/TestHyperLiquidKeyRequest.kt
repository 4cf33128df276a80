/*
 * Carries a private key and a testnet flag as a serializable request body with snake_case JSON
 * keys.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TestHyperLiquidKeyRequest(
    @SerialName("private_key") val privateKey: String,
    @SerialName("is_testnet") val isTestnet: Boolean,
)
