package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if payment_id, status or amount_usd is absent, since only the other fields have
 * defaults.
 */
@Serializable
data class PaymentStatusInfo(
    @SerialName("payment_id") val paymentId: String,
    val status: String,
    @SerialName("amount_usd") val amountUsd: Double,
    // Optional fields fall back to their defaults when absent from the response.
    @SerialName("amount_crypto") val amountCrypto: Double = 0.0,
    val currency: String = "USDT",
    @SerialName("tx_hash") val txHash: String? = null,
    @SerialName("confirmed_at") val confirmedAt: String? = null,
    val plan: String = "",
    val duration: String = "",
)
