package io.dorrovan.trading.data.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** A named strategy template with its spec. */
@Serializable
data class BuilderTemplate(
    val id: String,
    val name: String,
    val spec: JsonObject,
)
