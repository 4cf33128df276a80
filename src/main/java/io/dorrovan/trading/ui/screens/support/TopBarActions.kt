/*
 * Adds the top bar buttons shown inside an open support chat, and nothing on the chat list view. A
 * close button appears only while the chat is open or waiting. A refresh button reloads the chat's
 * messages. On success, closing goes through closeChatAction, which opens the rating dialog and
 * reloads messages and the list.
 */
package io.dorrovan.trading.ui.screens.support

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import io.dorrovan.trading.ui.theme.dorrovanTextSecondary
import io.dorrovan.trading.util.LocalStrings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

@Composable
fun RowScope.TopBarActions(
    scope: CoroutineScope,
    client: OkHttpClient,
    chatId: MutableIntState,
    chats: MutableState<List<SupportChat>>,
    showRateDlg: MutableState<Boolean>,
    messages: MutableState<List<ChatMessage>>,
) {
    if(chatId.intValue > 0) {
        // The status comes from the cached chats list. A chat missing from it gives null, which
        // hides the close button.
        val curChat = chats.value.find { it.id == chatId.intValue }
        if(curChat?.status == "open" || curChat?.status == "waiting") {
            IconButton(onClick = {
                scope.launch {
                    // This is launched in the scope because closeChatAction suspends, and the
                    // click lambda cannot.
                    closeChatAction(client, chatId, showRateDlg, scope, messages, chats)
                }
            }) {
                Icon(Icons.Default.Close, contentDescription = LocalStrings.current.close, tint = dorrovanTextSecondary)
            }
        }
        IconButton(onClick = { refreshMsgs(scope, chatId, client, messages) }) {
            Icon(Icons.Default.Refresh, contentDescription = null, tint = dorrovanTextSecondary)
        }
    }
}
