/*
 * Holds one saved strategy, keeping its spec as an untyped JSON object.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class BuilderSavedStrategy(
    val id: Long,
    val name: String,
    val spec: JsonObject
)
