package io.dorrovan.trading.ui.screens.strategies

import kotlinx.serialization.json.JsonObject

/**
 * BacktestChoice — единый item в списке picker'а для Backtest Detail.
 *
 * Это либо стратегия, либо шаблон ([isTemplate]). [spec] хранится inline,
 * поэтому при выборе item'а он используется сразу.
 */
data class BacktestChoice(
    val key: String,
    val name: String,
    val spec: JsonObject,
    val isTemplate: Boolean,
)
