package io.dorrovan.trading.util

/** Outcome of an `dorrovan://linked` callback. */
data class LinkCallback(
    val provider: String,
    val ok: Boolean,
    val reason: String?,
)
