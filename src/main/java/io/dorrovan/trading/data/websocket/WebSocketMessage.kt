package io.dorrovan.trading.data.websocket

import org.json.JSONObject

/** What the server pushes over the websocket. */
sealed interface WebSocketMessage {
    data class BalanceUpdate(val equity: Double) : WebSocketMessage

    companion object {
        /** `{"type":"balance_update","equity":…}`; anything else is not a message the app reads. */
        fun parse(text: String): WebSocketMessage? = runCatching {
            val json = JSONObject(text)
            when (json.optString("type")) {
                "balance_update" -> BalanceUpdate(json.getDouble("equity"))
                else -> null
            }
        }.getOrNull()
    }
}
