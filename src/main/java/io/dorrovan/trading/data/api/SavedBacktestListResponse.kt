/*
 * Serializable envelope for a list of saved backtest results, with success flag and optional
 * error.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so kotlinx decoding tolerates any missing key.
 */
@Serializable
data class SavedBacktestListResponse(
    val success: Boolean = false,
    val results: List<SavedBacktestResult> = emptyList(),
    val error: String? = null,
)
