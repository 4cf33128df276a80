package io.dorrovan.trading.data.api

import kotlinx.serialization.Serializable

// ============ Request DTOs ============

@Serializable
data class SetLeverageRequest(val symbol: String, val leverage: Int)
