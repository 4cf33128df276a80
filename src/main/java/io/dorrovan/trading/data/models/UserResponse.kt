package io.dorrovan.trading.data.models

import kotlinx.serialization.Serializable

/**
 * Serializable wrapper for a JSON object whose single field "user" holds a User.
 */
@Serializable
data class UserResponse(
    val user: User
)
