/*
 * Opens one websocket to the server's /ws path while at least one collector is active, parses each
 * text frame into a WebSocketMessage and shares the results among all collectors. callbackFlow
 * bridges OkHttp's listener callbacks into a channel. shareIn, running on the service's own scope,
 * keeps a single connection for all subscribers and closes it after the last one leaves.
 */
package io.dorrovan.trading.data.websocket

import io.dorrovan.trading.data.api.RetrofitClient
import io.dorrovan.trading.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The server's push channel at the websocket URL, through the app's client (so it carries the
 * token). Connected while anyone collects [messages].
 */
class WebSocketService(private val okHttpClient: OkHttpClient) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val messages: SharedFlow<WebSocketMessage> = callbackFlow {
        val socket = okHttpClient.newWebSocket(
            Request.Builder().url(RetrofitClient.wsUrl.trimEnd('/') + "/ws").build(),
            object : WebSocketListener() {
                override fun onMessage(webSocket: WebSocket, text: String) {
                    // Unrecognised or malformed frames parse to null and are dropped; trySend
                    // never suspends, so a full buffer drops the message instead of blocking
                    // OkHttp's reader thread.
                    WebSocketMessage.parse(text)?.let { trySend(it) }
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    AppLogger.warning("WebSocket failed: ${t.message}")
                    // Closing the channel completes the upstream; shareIn restarts it only after
                    // every collector has left and a new one arrives.
                    channel.close()
                }

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                    channel.close()
                }
            },
        )
        awaitClose { socket.close(1000, null) }
    }.shareIn(scope, SharingStarted.WhileSubscribed())
}
