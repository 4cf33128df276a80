/*
 * Serializable request carrying an email and password, both required because neither has a
 * default.
 */
package io.dorrovan.trading.data.models

import kotlinx.serialization.Serializable

@Serializable
data class LinkEmailStartRequest(
    val email: String,
    val password: String
)
