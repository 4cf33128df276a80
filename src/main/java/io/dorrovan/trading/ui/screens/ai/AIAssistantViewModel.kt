/*
 * Holds an AI assistant chat transcript as Compose state and fills it from a network call. The
 * list starts with a welcome entry. sendMessage appends the user's text, then in a coroutine adds
 * a typing placeholder, awaits DorrovanApi.sendAiMessage, removes the placeholder and appends a
 * reply or an error entry. isLoading stays true from the send until that coroutine finishes.
 */
package io.dorrovan.trading.ui.screens.ai

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.dorrovan.trading.data.api.DorrovanApi
import io.dorrovan.trading.data.models.AIChatRequest
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AIAssistantViewModel @Inject constructor(
    private val api: DorrovanApi
) : ViewModel() {
    
    /**
     * Each change assigns a new list rather than mutating one, so the state setter fires and
     * Compose recomposes.
     */
    var messages by mutableStateOf<List<ChatMessage>>(emptyList())
        private set
    var isLoading by mutableStateOf(false)
        private set
    
    init {
        // Add welcome message
        messages = listOf(
            ChatMessage(
                id = "welcome",
                text = "👋 Hello! I'm your AI Trading Assistant.\n\nI can help you with:\n• Market analysis\n• Trading signals\n• Portfolio insights\n• Strategy recommendations\n\nHow can I assist you today?",
                isFromUser = false,
                suggestions = listOf("Analyze BTC/USDT", "Best trades today?", "Market sentiment")
            )
        )
    }
    
    fun sendMessage(text: String) {
        // Blank or whitespace-only input adds nothing and starts no request.
        if (text.isBlank()) return
        
        // Add user message
        val userMessage = ChatMessage(
            id = "user_${System.currentTimeMillis()}",
            text = text,
            isFromUser = true
        )
        messages = messages + userMessage
        
        // Get AI response
        isLoading = true
        viewModelScope.launch {
            // The placeholder has the fixed id typing, so both the success and failure paths can
            // drop it by filtering on that id.
            messages = messages + ChatMessage(id = "typing", text = "", isFromUser = false, isTyping = true)
            try {
                val response = api.sendAiMessage(AIChatRequest(message = text))
                
                messages = messages.filter { it.id != "typing" }
                
                // A failing HTTP status gives a fixed apology. A successful one with a null body
                // falls back to "No response" and no suggestions.
                if (response.isSuccessful) {
                    val data = response.body()
                    messages = messages + ChatMessage(
                        id = "ai_${System.currentTimeMillis()}",
                        text = data?.response ?: "No response",
                        isFromUser = false,
                        suggestions = data?.suggestions ?: emptyList()
                    )
                } else {
                    messages = messages + ChatMessage(
                        id = "ai_${System.currentTimeMillis()}",
                        text = "Sorry, I couldn't process your request. Please try again.",
                        isFromUser = false
                    )
                }
            } catch (e: Exception) {
                messages = messages.filter { it.id != "typing" }
                messages = messages + ChatMessage(
                    id = "ai_${System.currentTimeMillis()}",
                    text = "Connection error. Please check your internet and try again.",
                    isFromUser = false
                )
            }
            isLoading = false
        }
    }
    
    fun clearChat() {
        // After init, messages are only appended, so the first entry is still the welcome message.
        messages = messages.take(1) // Keep welcome message
    }
}
