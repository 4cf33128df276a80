package io.dorrovan.trading.ui.screens.strategies

/** A strategy of the bot; it counts as enabled when either side is on. */
data class Strategy(
    val id: String,
    val name: String,
    val enabled: Boolean = false,
    val longEnabled: Boolean = false,
    val shortEnabled: Boolean = false,
)

/** Every strategy, both sides off until the server says otherwise. */
fun generateDefaultStrategies(): List<Strategy> = listOf(
    Strategy("oi", "Open Interest"),
    Strategy("rsi", "RSI"),
    Strategy("elcaro", "Elcaro"),
    Strategy("scalper", "Scalper"),
    Strategy("social", "Social"),
    Strategy("manual", "Manual"),
    Strategy("liq", "Liquidations"),
)
