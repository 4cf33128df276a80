/*
 * Serializable Apple link state; a missing linked field decodes as false.
 */
package io.dorrovan.trading.data.models

import kotlinx.serialization.Serializable

@Serializable
data class AppleLinkStatus(val linked: Boolean = false)
