package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ═══════════════════════════════════════════════════════════════════════════
// PAYMENTS / SUBSCRIPTIONS
// ═══════════════════════════════════════════════════════════════════════════


@Serializable
data class PaymentCurrencyInfo(
    val symbol: String,
    val name: String,
    val networks: List<String> = emptyList(),
    @SerialName("min_amount") val minAmount: Double = 5.0,
)
