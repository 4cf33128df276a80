/*
 * Serializable body holding a promo code with a plan and duration.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApplyPromoRequest(val code: String, val plan: String, val duration: String)
