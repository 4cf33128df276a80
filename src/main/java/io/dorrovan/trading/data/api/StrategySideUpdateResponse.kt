/*
 * Holds a decoded JSON result whose updated_fields key fills updatedFields; missing keys default
 * to false, null or an empty list.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StrategySideUpdateResponse(
    val success: Boolean = false,
    val strategy: String? = null,
    val side: String? = null,
    @SerialName("updated_fields") val updatedFields: List<String> = emptyList()
)
