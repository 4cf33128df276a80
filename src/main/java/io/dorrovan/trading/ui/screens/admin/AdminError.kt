/*
 * Immutable grouped error record; exchange and username may be null.
 */
package io.dorrovan.trading.ui.screens.admin

data class AdminError(
    val id: Int,
    val errorType: String,
    val errorMessage: String,
    val occurrenceCount: Int,
    val lastSeen: String,
    val exchange: String?,
    val username: String?
)
