/*
 * Decodes a JSON success flag with an optional message and email.
 */
package io.dorrovan.trading.data.models

import kotlinx.serialization.Serializable

@Serializable
data class RegisterResponse(
    val success: Boolean,
    val message: String? = null,
    val email: String? = null,
)
