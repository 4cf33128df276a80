/*
 * Immutable value for one chat message, holding sender type, text and read flag.
 */
package io.dorrovan.trading.ui.screens.support

data class ChatMessage(
    val id: Int,
    val senderType: String,
    val message: String,
    val createdAt: String,
    val isRead: Boolean,
)
