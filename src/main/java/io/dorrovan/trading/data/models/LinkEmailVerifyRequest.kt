/*
 * Serializable request pairing an email with a code; both fields are required.
 */
package io.dorrovan.trading.data.models

import kotlinx.serialization.Serializable

@Serializable
data class LinkEmailVerifyRequest(
    val email: String,
    val code: String
)
