/*
 * Sends the user's rating for the current chat and silently discards any request failure.
 */
package io.dorrovan.trading.ui.screens.support

import androidx.compose.runtime.MutableIntState
import okhttp3.OkHttpClient

suspend fun rateChatAction(
    client: OkHttpClient,
    rating: Int,
    chatId: MutableIntState,
) {
    runCatching { apiRateChat(client, chatId.intValue, rating) }
}
