/*
 * Serializable builder run parameters: spec passes through as a raw JsonObject, and two fields use
 * snake_case wire names via @SerialName.
 */
package io.dorrovan.trading.data.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class BuilderRunRequest(
    val spec: JsonObject,
    val symbol: String,
    val timeframe: String,
    val days: Int,
    @SerialName("initial_balance") val initialBalance: Double,
    @SerialName("data_source") val dataSource: String,
)
