package io.dorrovan.trading.ui.screens.settings

/** A request to open a URL, optionally in a custom tab. */
data class OpenUrlRequest(val url: String, val customTab: Boolean)
