/*
 * Serializable close-all result; absent closed and message fields decode to zero and null.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.Serializable

@Serializable
data class CloseAllResponse(
    val success: Boolean,
    val closed: Int = 0,
    val message: String? = null
)
