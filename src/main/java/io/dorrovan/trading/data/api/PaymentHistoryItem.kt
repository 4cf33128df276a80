/*
 * Models one payment-history entry decoded by kotlinx.serialization, mapping snake_case JSON keys
 * onto camelCase properties.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only confirmedAt may be missing from the input, and then it becomes null; any other absent field
 * makes decoding fail.
 */
@Serializable
data class PaymentHistoryItem(
    @SerialName("payment_id") val paymentId: String,
    @SerialName("amount_usd") val amountUsd: Double,
    val currency: String,
    val status: String,
    val plan: String,
    val duration: String,
    @SerialName("created_at") val createdAt: String,
    @SerialName("confirmed_at") val confirmedAt: String? = null,
)
