/*
 * Holds a payment invoice as kotlinx.serialization data, mapping snake_case JSON keys onto Kotlin
 * properties.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys missing from the input leave status as "pending" and the other defaulted fields null; the
 * fields without defaults must be present.
 */
@Serializable
data class PaymentInvoice(
    @SerialName("payment_id") val paymentId: String,
    val address: String,
    @SerialName("amount_usd") val amountUsd: Double,
    @SerialName("amount_crypto") val amountCrypto: Double,
    val currency: String,
    val network: String,
    @SerialName("expires_at") val expiresAt: String? = null,
    val status: String = "pending",
    @SerialName("qr_code_url") val qrCodeUrl: String? = null,
    @SerialName("discount_percent") val discountPercent: Double? = null,
    @SerialName("original_amount") val originalAmount: Double? = null,
)
