/*
 * Serializable close request keyed by symbol and side; accountType is serialized under the name
 * account_type.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClosePositionRequest(
    val symbol: String,
    val side: String,
    val exchange: String? = null,
    @SerialName("account_type") val accountType: String? = null
)
