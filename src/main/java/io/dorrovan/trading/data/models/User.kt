/*
 * The signed-in account as the server sends it; every field except id may be missing and then
 * decodes as null.
 */
package io.dorrovan.trading.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class User(
    val id: Long,
    val email: String? = null,
    @SerialName("is_admin") val isAdmin: Boolean? = null,
    @SerialName("allowed_strategies") val allowedStrategies: List<String>? = null,
)
