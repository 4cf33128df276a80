/*
 * Holds the sign-in request bodies and the token reply; login and registration both send only an
 * email and a password.
 */
package io.dorrovan.trading.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(val email: String, val password: String)

@Serializable
data class RegisterRequest(val email: String, val password: String)

/** A signed-in session: the token pair and its user. */
@Serializable
data class AuthResponse(
    val token: String,
    @SerialName("refresh_token") val refreshToken: String? = null,
    val user: User? = null,
)
