package io.dorrovan.trading.ui.screens.trading

enum class TradeSide { LONG, SHORT }

/** Sent lowercased as the order type. */
enum class OrderType { MARKET, LIMIT, STOP }

/** The advanced order form as typed; numbers stay text until submit parses them. */
data class OrderFormState(
    val side: TradeSide = TradeSide.LONG,
    val orderType: OrderType = OrderType.MARKET,
    val quantity: String = "",
    val price: String = "",
    val stopPrice: String = "",
    val leverage: Int = 1,
    val tpEnabled: Boolean = false,
    val tpPrice: String = "",
    val slEnabled: Boolean = false,
    val slPrice: String = "",
)
