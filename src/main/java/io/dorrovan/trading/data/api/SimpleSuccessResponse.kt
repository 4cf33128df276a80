/*
 * Holds a decoded JSON result; every field has a default, so missing keys leave success false, the
 * texts null and detail null.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class SimpleSuccessResponse(
    val success: Boolean = false,
    val message: String? = null,
    val error: String? = null,
    val detail: JsonElement? = null
)
