/*
 * Loads support and error data from the server's admin endpoints and shows it on one scrolling
 * screen. adminGet performs a blocking GET on the IO dispatcher and returns the raw body, and the
 * fetch functions parse it with org.json into the stats, chat, message and error models.
 * AdminScreen keeps the results in remembered state. It loads them once on entry and again from
 * the refresh action, and fetches one chat's messages when its card is tapped. A failure shows as
 * a red line above the lists and leaves the lists in place.
 */
package io.dorrovan.trading.ui.screens.admin

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.dorrovan.trading.data.api.RetrofitClient
import io.dorrovan.trading.ui.components.ScreenScaffold
import io.dorrovan.trading.ui.screens.support.fmtTime
import io.dorrovan.trading.ui.screens.support.rememberAuthClient
import io.dorrovan.trading.ui.screens.support.statusColor
import io.dorrovan.trading.ui.theme.dorrovanCard
import io.dorrovan.trading.ui.theme.dorrovanPrimary
import io.dorrovan.trading.ui.theme.dorrovanRed
import io.dorrovan.trading.ui.theme.dorrovanTextPrimary
import io.dorrovan.trading.ui.theme.dorrovanTextSecondary
import io.dorrovan.trading.util.LocalStrings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

/** GET [path] under the admin API; a non-2xx status throws with the server's detail. */
private suspend fun adminGet(client: OkHttpClient, path: String): String = withContext(Dispatchers.IO) {
    // Joins the base URL with exactly one slash, so support/stats resolves to the base followed by
    // /api/admin/support/stats. use closes the response once the body is read.
    client.newCall(Request.Builder().url(RetrofitClient.baseUrl.trimEnd('/') + "/api/admin/" + path).build()).execute().use { r ->
        val body = r.body?.string().orEmpty()
        // The body is read before the status check so a refusal can report its detail. A 403 whose
        // JSON has a detail of Not admin throws Not admin. A non-JSON body, or JSON without
        // detail, throws HTTP 403.
        if (!r.isSuccessful) throw Exception(runCatching { JSONObject(body).getString("detail") }.getOrNull() ?: "HTTP ${r.code}")
        body
    }
}

/**
 * Maps each element in order. An empty array gives an empty list, and a non-object element throws
 * JSONException.
 */
private fun <T> JSONArray.list(map: (JSONObject) -> T) = (0 until length()).map { map(getJSONObject(it)) }

/**
 * A missing key and a JSON null both give Kotlin null here, where optString alone would return a
 * string for them.
 */
private fun JSONObject.nullableString(name: String) = if (isNull(name)) null else optString(name)

internal suspend fun fetchAdminStats(c: OkHttpClient) = JSONObject(adminGet(c, "support/stats")).let {
    AdminStats(it.optInt("open"), it.optInt("waiting"), it.optInt("resolved_today"), it.optInt("total"))
}

/**
 * chat_id is read with getInt, so an entry without it throws and fails the whole list. The other
 * fields fall back to empty text or 0, and only last_message can be null.
 */
internal suspend fun fetchAdminChats(c: OkHttpClient) = JSONArray(adminGet(c, "support/chats")).list {
    AdminChatItem(
        it.getInt("chat_id"), it.optLong("user_id"), it.optString("user_name"), it.optString("status"), it.optString("language"),
        it.optInt("unread_count"), it.nullableString("last_message"), it.optString("updated_at"),
    )
}

/**
 * Message ids are required in the same way, and a missing is_read reads as false.
 */
internal suspend fun fetchAdminMessages(c: OkHttpClient, chatId: Int) = JSONArray(adminGet(c, "support/chats/$chatId")).list {
    AdminChatMessage(it.getInt("id"), it.optString("sender_type"), it.optString("message"), it.optString("message_type"), it.optBoolean("is_read"), it.optString("created_at"))
}

internal suspend fun fetchAdminErrors(c: OkHttpClient) = JSONArray(adminGet(c, "errors")).list {
    AdminError(
        it.getInt("id"), it.optString("error_type"), it.optString("error_message"), it.optInt("occurrence_count"),
        it.optString("last_seen"), it.nullableString("exchange"), it.nullableString("username"),
    )
}

/** Support statistics, the support chats (a tap shows a chat's messages) and the error log. */
@Composable
fun AdminScreen(onBackClick: () -> Unit) {
    val strings = LocalStrings.current
    val client = rememberAuthClient()
    val scope = rememberCoroutineScope()
    var stats by remember { mutableStateOf<AdminStats?>(null) }
    var chats by remember { mutableStateOf<List<AdminChatItem>>(emptyList()) }
    var errors by remember { mutableStateOf<List<AdminError>>(emptyList()) }
    // -1 means no chat is open; refresh reloads messages only for a positive id.
    var openChat by remember { mutableIntStateOf(-1) }
    var messages by remember { mutableStateOf<List<AdminChatMessage>>(emptyList()) }
    var error by remember { mutableStateOf<String?>(null) }

    // The four loads run one after another. The first that throws stops the rest, keeps the values
    // already assigned and shows its message. Only a full pass clears the error.
    fun refresh() = scope.launch {
        try {
            stats = fetchAdminStats(client)
            chats = fetchAdminChats(client)
            errors = fetchAdminErrors(client)
            if (openChat > 0) messages = fetchAdminMessages(client, openChat)
            error = null
        } catch (e: Exception) {
            error = e.message
        }
    }
    // Keyed on Unit, so the first load runs once when the screen enters composition and not again
    // on recomposition.
    LaunchedEffect(Unit) { refresh() }

    ScreenScaffold(strings.admin, onBackClick, actions = {
        IconButton(onClick = { refresh() }) { Icon(Icons.Default.Refresh, strings.refresh, tint = dorrovanTextPrimary) }
    }) {
        error?.let { Text(it, color = dorrovanRed) }
        // Shown once loaded: a refused load leaves no figures to show.
        stats?.let { loaded ->
            Text(
                strings.supportStats.replace("{open}", "${loaded.open}").replace("{waiting}", "${loaded.waiting}")
                    .replace("{resolved}", "${loaded.resolvedToday}").replace("{total}", "${loaded.total}"),
                color = dorrovanTextPrimary,
            )
        }
        LazyColumn(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            item { Text(strings.supportChats, style = MaterialTheme.typography.titleMedium, color = dorrovanPrimary, modifier = Modifier.padding(top = 8.dp)) }
            // Keys must be unique across the whole LazyColumn, so chat and error ids get different
            // prefixes: chat 7 and error 7 become c7 and e7 instead of clashing.
            items(chats, key = { "c${it.chatId}" }) { chat ->
                Column(Modifier.fillMaxWidth().background(dorrovanCard, RoundedCornerShape(12.dp)).clickable {
                    // openChat changes before the fetch, so the tapped card becomes the expanded
                    // one immediately. A failed load goes to the shared error line.
                    openChat = chat.chatId
                    scope.launch { runCatching { messages = fetchAdminMessages(client, chat.chatId) }.onFailure { error = it.message } }
                }.padding(10.dp)) {
                    Text("#${chat.chatId} ${chat.userName} · ${chat.language}", color = dorrovanTextPrimary)
                    Text("${chat.status} · ${strings.unread} ${chat.unreadCount} · ${fmtTime(chat.updatedAt)}", color = statusColor(chat.status))
                    chat.lastMessage?.let { Text(it, color = dorrovanTextSecondary) }
                    // Only the card whose id matches openChat lists messages, so at most one chat
                    // is expanded.
                    if (openChat == chat.chatId) {
                        // The label is chosen in order: a system message gets a bullet, an admin
                        // message gets the support label, and anything else gets the chat's user
                        // name. Admin lines are drawn in the primary color.
                        messages.forEach { m ->
                            Text(
                                "${if (m.isSystem) "•" else if (m.isAdmin) strings.support else chat.userName}: ${m.message}",
                                color = if (m.isAdmin) dorrovanPrimary else dorrovanTextPrimary,
                            )
                        }
                    }
                }
            }
            item { Text(strings.errorLog, style = MaterialTheme.typography.titleMedium, color = dorrovanPrimary, modifier = Modifier.padding(top = 8.dp)) }
            items(errors, key = { "e${it.id}" }) { e ->
                Column(Modifier.fillMaxWidth()) {
                    Text("${e.errorType} ×${e.occurrenceCount}: ${e.errorMessage}", color = dorrovanRed)
                    // listOfNotNull drops a missing user or exchange, so an error with neither
                    // shows only its time.
                    Text(listOfNotNull(e.username, e.exchange, fmtTime(e.lastSeen)).joinToString(" · "), color = dorrovanTextSecondary)
                }
            }
        }
    }
}
