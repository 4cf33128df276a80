/*
 * Immutable value for one support chat; status and timestamps stay plain strings.
 */
package io.dorrovan.trading.ui.screens.support

data class SupportChat(
    val id: Int,
    val status: String,
    val subject: String,
    val createdAt: String,
    val updatedAt: String,
)
