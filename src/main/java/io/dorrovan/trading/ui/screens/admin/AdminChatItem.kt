/*
 * Immutable admin chat summary; lastMessage may be null, and timestamps stay as raw strings.
 */
package io.dorrovan.trading.ui.screens.admin

data class AdminChatItem(
    val chatId: Int,
    val userId: Long,
    val userName: String,
    val status: String,
    val language: String,
    val unreadCount: Int,
    val lastMessage: String?,
    val updatedAt: String
)
