/*
 * Serializable email and code pair; both fields are required, since neither has a default.
 */
package io.dorrovan.trading.data.models

import kotlinx.serialization.Serializable

@Serializable
data class VerifyRequest(val email: String, val code: String)
