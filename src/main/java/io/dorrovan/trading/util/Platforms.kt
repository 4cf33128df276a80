/*
 * Maps exchange names and account environments to the wire ids used for connections. normalize
 * folds aliases into one of three ids, accountTypes lists each exchange's environments, and
 * accountTypeFor coerces any input onto that list. An unknown exchange id gets the demo/real
 * environments and is shown as its raw id.
 */
package io.dorrovan.trading.util

/**
 * Exchange / broker connection metadata.
 *
 * Wire platform ids: bybit | hyperliquid | capitalcom.
 */
object Platforms {
    const val BYBIT = "bybit"
    const val HYPERLIQUID = "hyperliquid"
    const val CAPITALCOM = "capitalcom"

    val ALL: List<String> = listOf(BYBIT, HYPERLIQUID, CAPITALCOM)

    /** Normalise a free-form exchange string to a wire id. */
    fun normalize(raw: String?): String? = when (raw?.trim()?.lowercase()) {
        "bybit" -> BYBIT
        "hl", "hyperliquid" -> HYPERLIQUID
        "capitalcom", "cc", "capital", "capital.com", "capital_com" -> CAPITALCOM
        else -> null
    }

    /** Account environment ids usable for a connection. */
    fun accountTypes(exchange: String): List<String> =
        when (exchange) {
            HYPERLIQUID -> listOf("testnet", "mainnet")
            CAPITALCOM -> listOf("demo", "live")
            else -> listOf("demo", "real")
        }

    fun accountTypeFor(exchange: String, accountType: String?): String {
        val options = accountTypes(exchange)
        val raw = accountType?.trim()?.lowercase()
        // An exact match wins. For example, accountTypeFor(HYPERLIQUID, " Live ") trims and
        // lowercases to live, misses the list, and then maps to mainnet.
        if (raw in options) return raw!!
        return when (exchange) {
            // Synonyms from other platforms are translated. Null or unrecognised input falls back
            // to the first option, such as testnet or demo.
            HYPERLIQUID -> when (raw) {
                "demo" -> "testnet"
                "real", "live" -> "mainnet"
                else -> options.first()
            }
            CAPITALCOM -> when (raw) {
                "real", "mainnet" -> "live"
                "testnet" -> "demo"
                else -> options.first()
            }
            else -> when (raw) {
                "testnet" -> "demo"
                "mainnet", "live" -> "real"
                else -> options.first()
            }
        }
    }

    fun displayName(exchange: String): String = when (exchange) {
        BYBIT -> "Bybit"
        HYPERLIQUID -> "HyperLiquid"
        CAPITALCOM -> "Capital.com"
        else -> exchange
    }
}
