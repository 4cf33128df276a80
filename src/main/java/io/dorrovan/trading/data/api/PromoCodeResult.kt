/*
 * Holds a promo code check result decoded with kotlinx.serialization; the three amounts read
 * snake_case keys and stay null when absent.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PromoCodeResult(
    val valid: Boolean,
    @SerialName("discount_percent") val discountPercent: Double? = null,
    @SerialName("final_amount") val finalAmount: Double? = null,
    @SerialName("original_amount") val originalAmount: Double? = null,
    val message: String = "",
)
