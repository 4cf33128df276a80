package io.dorrovan.trading.ui.screens.spot

import io.dorrovan.trading.data.api.SpotAsset
import io.dorrovan.trading.data.api.SpotBalance
import io.dorrovan.trading.data.api.SpotOrderResponse

/**
 * Spot trading screen UI state.
 */
data class SpotUiState(
    val balance: SpotBalance? = null,
    val assets: List<SpotAsset> = emptyList(),
    val isLoading: Boolean = true,
    val error: String? = null,
    val tradeResult: SpotOrderResponse? = null
)
