/*
 * Immutable chat message whose sender and kind stay raw strings.
 */
package io.dorrovan.trading.ui.screens.admin

data class AdminChatMessage(
    val id: Int,
    val senderType: String,
    val message: String,
    val messageType: String,
    val isRead: Boolean,
    val createdAt: String
) {
    /**
     * Exact, case-sensitive match, so "Admin" yields false.
     */
    val isAdmin: Boolean get() = senderType == "admin"
    val isSystem: Boolean get() = messageType == "system"
}
