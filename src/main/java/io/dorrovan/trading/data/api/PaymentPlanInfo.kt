/*
 * Holds one payment plan decoded from JSON, reading the display name from the "display_name" key.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the features or prices keys are missing, they decode as empty collections instead of failing.
 */
@Serializable
data class PaymentPlanInfo(
    val name: String,
    @SerialName("display_name") val displayName: String,
    val features: List<String> = emptyList(),
    val prices: Map<String, Double> = emptyMap(),
)
