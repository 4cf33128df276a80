package io.dorrovan.trading.data.api

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An order; what is not set (a market order's price, a missing TP or SL) is left out. */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class PlaceOrderRequest(
    val symbol: String,
    val side: String,
    @SerialName("order_type") val orderType: String,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val qty: Double? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val price: Double? = null,
    val leverage: Int = 1,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("take_profit") val takeProfit: Double? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("stop_loss") val stopLoss: Double? = null,
    @SerialName("account_type") val accountType: String? = null,
    val exchange: String? = null,
)
