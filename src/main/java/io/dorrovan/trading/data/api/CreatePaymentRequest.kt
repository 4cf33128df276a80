/*
 * Payment-creation body: only plan and duration are required, while currency, network and
 * promo_code take defaults when not passed.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreatePaymentRequest(
    val plan: String,
    val duration: String,
    val currency: String = "USDT",
    val network: String? = "Tron",
    @SerialName("promo_code")
    val promoCode: String? = null
)
