/*
 * Admin chat counters; each defaults to zero when left unset.
 */
package io.dorrovan.trading.ui.screens.admin

data class AdminStats(
    val open: Int = 0,
    val waiting: Int = 0,
    val resolvedToday: Int = 0,
    val total: Int = 0
)
