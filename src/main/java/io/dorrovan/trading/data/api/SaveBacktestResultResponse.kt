/*
 * Decoded reply to saving a backtest result, carrying a success flag, optional backtest id and
 * error text.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let missing keys decode as failure with null id and error.
 */
@Serializable
data class SaveBacktestResultResponse(
    val success: Boolean = false,
    @SerialName("backtest_id") val backtestId: Long? = null,
    val error: String? = null,
)
