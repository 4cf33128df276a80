package io.dorrovan.trading.ui.screens.support

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient

suspend fun closeChatAction(
    client: OkHttpClient,
    chatId: MutableIntState,
    showRateDlg: MutableState<Boolean>,
    scope: CoroutineScope,
    messages: MutableState<List<ChatMessage>>,
    chats: MutableState<List<SupportChat>>,
) {
    // A failed close request ends here; only a closed chat opens the rating dialog and reloads.
    if (runCatching { apiCloseChat(client, chatId.intValue) }.isFailure) return
    showRateDlg.value = true
    refreshMsgs(scope, chatId, client, messages)
    refreshList(scope, client, chats)
}
