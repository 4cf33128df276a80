/*
 * Draws the support screen's back arrow. While a chat is open, a press returns to the chat list.
 * Otherwise it calls onBack to leave the screen.
 */
package io.dorrovan.trading.ui.screens.support

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import io.dorrovan.trading.ui.theme.dorrovanTextPrimary
import io.dorrovan.trading.util.LocalStrings
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

@Composable
fun BackButton(
    scope: CoroutineScope,
    client: OkHttpClient,
    onBack: () -> Unit,
    chatId: MutableIntState,
    messages: MutableState<List<ChatMessage>>,
    chats: MutableState<List<SupportChat>>,
) {
    IconButton(onClick = {
        // Inside an open chat, go back to the chat list instead of leaving the screen
        if(chatId.intValue > 0) {
            // A value of -1 means no chat is open, so ChatTitle and TopBarActions switch back to
            // list mode. Clearing messages drops the closed chat's history from state.
            chatId.intValue = -1
            messages.value = emptyList()
            // Reloads the chats state so the list view has fresh data to show.
            refreshList(scope, client, chats)
        } else onBack()
    }) {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = LocalStrings.current.backButton,
            tint = dorrovanTextPrimary,
        )
    }
}
