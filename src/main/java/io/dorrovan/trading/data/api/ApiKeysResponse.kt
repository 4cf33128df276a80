/*
 * Serializable pair of optional Bybit and HyperLiquid key info, each null when absent.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiKeysResponse(
    val bybit: BybitApiKeysInfo? = null,
    val hyperliquid: HyperLiquidApiKeysInfo? = null
)
