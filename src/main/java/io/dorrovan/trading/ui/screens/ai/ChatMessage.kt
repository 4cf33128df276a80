package io.dorrovan.trading.ui.screens.ai

/** A line of the assistant chat; [isTyping] marks the placeholder shown while a reply is due. */
data class ChatMessage(
    val id: String,
    val text: String,
    val isFromUser: Boolean,
    val suggestions: List<String> = emptyList(),
    val isTyping: Boolean = false,
)
