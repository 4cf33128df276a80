/*
 * Decodes snake_case JSON key status; absent fields default to false and null.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiKeyStatus(
    @SerialName("has_key")
    val hasKey: Boolean = false,
    @SerialName("is_valid")
    val isValid: Boolean? = null,
)
