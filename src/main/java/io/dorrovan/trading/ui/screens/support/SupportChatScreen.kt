/*
 * Shows a support-chat screen that switches between a list of the user's chats and one open
 * conversation. It talks to the backend's support endpoints through an OkHttp client that adds the
 * bearer token to each request. The top-level suspend helpers run blocking calls on the IO
 * dispatcher, throw on any non-2xx reply and map the JSON into SupportChat and ChatMessage values.
 * SupportChatScreen keeps its state in remembered Compose state: chatId of -1 means the list view,
 * and any other value selects a conversation whose messages load whenever chatId changes. The
 * new-chat and rating dialogs report back through callbacks that launch the network calls in the
 * screen's coroutine scope.
 */
package io.dorrovan.trading.ui.screens.support

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Forum
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarOutline
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dorrovan.trading.data.api.RetrofitClient
import io.dorrovan.trading.data.repository.SecurePreferencesRepository
import io.dorrovan.trading.ui.theme.dorrovanBackground
import io.dorrovan.trading.ui.theme.dorrovanBlue
import io.dorrovan.trading.ui.theme.dorrovanBorder
import io.dorrovan.trading.ui.theme.dorrovanCard
import io.dorrovan.trading.ui.theme.dorrovanGreen
import io.dorrovan.trading.ui.theme.dorrovanPrimary
import io.dorrovan.trading.ui.theme.dorrovanRed
import io.dorrovan.trading.ui.theme.dorrovanTextMuted
import io.dorrovan.trading.ui.theme.dorrovanTextPrimary
import io.dorrovan.trading.ui.theme.dorrovanTextSecondary
import io.dorrovan.trading.ui.theme.dorrovanYellow
import io.dorrovan.trading.ui.theme.neutralGray
import io.dorrovan.trading.util.LocalStrings
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Support chat screen.
 *
 * Endpoints (relative to BASE):
 *   GET  /chat/history → { chats: [...] }
 *   GET  /chat/{id}    → { messages: [...] }
 *   POST /chat         → { chat: { id } } or { chat_id }
 *   POST /chat/message
 *   POST /chat/close
 *   POST /chat/rate
 */

/** The support API on the app's backend (the base-URL setting). */
private val BASE get() = RetrofitClient.baseUrl.trimEnd('/') + "/api/support"
private const val TAG  = "SupportChat"
/**
 * Media type for every POST body built in postJson; the GET requests send no body.
 */
private val JSON_MT    = "application/json; charset=utf-8".toMediaType()

/**
 * Builds the HTTP client once per composition site, because remember has no keys. The token is
 * read inside the interceptor on each request, so a token saved after the client was built still
 * gets used without rebuilding it.
 */
@Composable
internal fun rememberAuthClient(): OkHttpClient {
    val ctx = LocalContext.current
    return remember {
        val sp = SecurePreferencesRepository(ctx)
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val b = chain.request().newBuilder()
                // The Authorization header is added only when a token is stored; with no token the
                // request goes out without it.
                sp.getAuthTokenSync()?.let { b.addHeader("Authorization", "Bearer $it") }
                b.addHeader("Content-Type", "application/json")
                b.addHeader("X-Platform", "android")
                chain.proceed(b.build())
            }
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .also { RetrofitClient.sharedAuthenticator?.let { a -> it.authenticator(a) } }
            .build()
    }
}

/**
 * Loads the user's chat list from the history endpoint. A missing "chats" array gives an empty
 * list. A non-2xx reply throws with the status code, and malformed JSON throws from the JSON
 * parser. Absent fields fall back to defaults, so a chat with no id parses as 0 and one with no
 * status parses as "open".
 */
private suspend fun fetchChats(c: OkHttpClient): List<SupportChat> =
    withContext(Dispatchers.IO) {
        c.newCall(Request.Builder().url("$BASE/chat/history").build())
            .execute().use { r ->
                if (!r.isSuccessful) throw Exception("HTTP ${r.code}")
                (JSONObject(r.body!!.string()).optJSONArray("chats")
                    ?: JSONArray()).let { al ->
                    (0 until al.length()).map { i ->
                        al.getJSONObject(i).let { ch ->
                            SupportChat(
                                id   = ch.optInt("id"),
                                status    = ch.optString("status", "open"),
                                subject   = ch.optString("subject", ""),
                                createdAt = ch.optString("created_at", ""),
                                updatedAt = ch.optString("updated_at", "")
                            )
                        }
                    }
                }
            }
    }

/**
 * Loads one chat's messages in the same way as fetchChats. A missing "messages" array yields an
 * empty list, a missing sender_type becomes "user" and a missing is_read becomes false. Ids feed
 * the LazyColumn keys in ChatMessageView, so they must be unique within one reply.
 */
internal suspend fun fetchMsgs(c: OkHttpClient, id: Int): List<ChatMessage> =
    withContext(Dispatchers.IO) {
        c.newCall(Request.Builder().url("$BASE/chat/$id").build())
            .execute().use { r ->
                if (!r.isSuccessful) throw Exception("HTTP ${r.code}")
                (JSONObject(r.body!!.string()).optJSONArray("messages")
                    ?: JSONArray()).let { al ->
                        (0 until al.length()).map { i ->
                            al.getJSONObject(i).let { m ->
                                ChatMessage(
                                    id            = m.optInt("id"),
                                    senderType    = m.optString("sender_type", "user"),
                                    message       = m.optString("message", ""),
                                    createdAt     = m.optString("created_at", ""),
                                    isRead        = m.optBoolean("is_read", false)
                                )
                            }
                        }
                    }
            }
    }

/**
 * Shared POST helper for every write call. It joins the path onto BASE, sends the JSON as the body
 * and returns the raw reply text, or "{}" when there is no body, so callers can always parse the
 * result as an object. Any non-2xx status throws before the body is read.
 */
private suspend fun postJson(c: OkHttpClient, path: String, json: JSONObject): String =
    withContext(Dispatchers.IO) {
        val b = Request.Builder()
            .url("$BASE/$path")
            .post(json.toString().toRequestBody(JSON_MT))
            .build()
        c.newCall(b).execute().use { r ->
            if (!r.isSuccessful) throw Exception("HTTP ${r.code}")
            r.body?.string() ?: "{}"
        }
    }

/**
 * Creates a chat and extracts its id from either reply shape. For example, {"chat":{"id":42}}
 * gives 42 and {"chat_id":7} gives 7. If a "chat" object is present but has no id, optInt returns
 * -1 and chat_id is never consulted, because the elvis only applies when "chat" is missing. A
 * result of -1 leaves the screen in list mode. The language is always sent as "en".
 */
internal suspend fun apiCreateChat(c: OkHttpClient, subj: String): Int =
    JSONObject(
        postJson(c, "chat", JSONObject().put("subject", subj).put("language", "en"))
    ).let { resp ->
        resp.optJSONObject("chat")?.optInt("id", -1) ?: resp.optInt("chat_id", -1)
    }

/**
 * Sends one message. The reply body is ignored, and the screen refetches the whole message list
 * afterwards to show it.
 */
internal suspend fun apiSendMsg(c: OkHttpClient, chatId: Int, msg: String) {
    postJson(c, "chat/message", JSONObject().put("chat_id", chatId).put("message", msg))
}

/**
 * Marks the chat closed on the server. The screen learns the new status only through the next
 * chat-list fetch.
 */
internal suspend fun apiCloseChat(c: OkHttpClient, chatId: Int) {
    postJson(c, "chat/close", JSONObject().put("chat_id", chatId))
}

/**
 * Rating is whatever RatingDialog produced, which its Submit button limits to 1 through 5.
 */
internal suspend fun apiRateChat(c: OkHttpClient, chatId: Int, rating: Int) {
    postJson(c, "chat/rate", JSONObject().put("chat_id", chatId).put("rating", rating))
}

// ── Status color ──────────────────────────────────────────────────────────────

internal fun statusColor(s: String) = when (s) {
    "open"     -> dorrovanBlue
    "waiting"  -> dorrovanYellow
    "resolved" -> dorrovanGreen
    "closed"   -> neutralGray
    else       -> dorrovanTextMuted
}

/**
 * Reformats a server timestamp for display. It returns "" for blank input and returns the raw text
 * unchanged when neither pattern parses. The server value is read as UTC and printed in the
 * device's zone and locale.
 */
internal fun fmtTime(raw: String): String {
    if (raw.isBlank()) return ""
    val out = SimpleDateFormat("MMM d, HH:mm", Locale.getDefault()).also {
        it.timeZone = TimeZone.getDefault()
    }
    // Tries the ISO form with a 'T' separator first, then the space-separated form. A failed parse
    // throws ParseException, which is swallowed so the next pattern gets a turn.
    for (pat in listOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss")) {
        try {
            val sdf = SimpleDateFormat(pat, Locale.US).also { s ->
                s.timeZone = TimeZone.getTimeZone("UTC")
            }
            // DateFormat.parse(String) may stop before the end of the text, so trailing characters
            // after the seconds, such as a fraction or a zone suffix, do not stop a match.
            sdf.parse(raw)?.let { return out.format(it) }
        } catch (_: Exception) {}
    }
    return raw
}

// ── Main composable ───────────────────────────────────────────────────────────

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SupportChatScreen(onBack: () -> Unit = {}) {
    val strings = LocalStrings.current
    val client  = rememberAuthClient()
    val scope   = rememberCoroutineScope()

    // chats drives both the list view and the open chat's status lookup. chatId is -1 in list
    // mode. messages, input and sending belong to the open conversation.
    var chats    by remember { mutableStateOf<List<SupportChat>>(emptyList()) }
    var chatId   by remember { mutableIntStateOf(-1) }
    var messages by remember { mutableStateOf<List<ChatMessage>>(emptyList()) }
    var input    by remember { mutableStateOf("") }
    // Starts as true so the first frame shows the spinner until the initial chat-list load
    // finishes. While it is true, the list or conversation is not drawn and the new-chat button is
    // hidden.
    var loading  by remember { mutableStateOf(true) }
    // Set by any failing foreground call. It is cleared only when a chat's messages start loading,
    // so a banner from the list view stays until a chat is opened.
    var error    by remember { mutableStateOf<String?>(null) }
    var sending  by remember { mutableStateOf(false) }

    var showNewDlg by remember { mutableStateOf(false) }
    var showRateDlg by remember { mutableStateOf(false) }

    // Background reloads; failures are ignored
    fun refreshList() {
        // Fire-and-forget reload. runCatching drops any failure, so a failed refresh leaves the
        // old list on screen without showing the banner.
        scope.launch { runCatching { chats = fetchChats(client) } }
    }

    // Only ids above zero trigger a reload.
    fun refreshMsgs() {
        if (chatId > 0) {
            scope.launch { runCatching { messages = fetchMsgs(client, chatId) } }
        }
    }

    // initial load
    LaunchedEffect(Unit) {
        // Runs once when the screen enters composition. The finally clears the initial loading
        // state whether the fetch succeeds or fails.
        try { chats = fetchChats(client) }
        catch (e: Exception) { Log.e(TAG, "load chats", e); error = e.message }
        finally { loading = false }
    }

    // load messages when a chat is opened
    LaunchedEffect(chatId) {
        // Keyed on chatId, so each change cancels a load still running for the previous chat.
        // Going back to the list (-1) does no fetch.
        if (chatId < 0) return@LaunchedEffect
        loading = true; error = null
        // CancellationException is rethrown so that a load superseded by another chat change is
        // not shown as an error banner.
        try { messages = fetchMsgs(client, chatId) }
        catch (e: CancellationException) { throw e }
        catch (e: Exception) { Log.e(TAG, "load msgs", e); error = e.message }
        finally { loading = false }
    }

    // New chat dialog
    if (showNewDlg) {
        // The dialog is composed only while showNewDlg is true, so its typed subject is dropped
        // each time it closes. On create, the chatId assignment switches to the conversation and
        // triggers the message load. The list is then refetched so the new chat's status can be
        // found.
        NewChatDialog(
            onDismiss = { showNewDlg = false },
            onCreate  = { subj ->
                showNewDlg = false
                scope.launch {
                    loading = true
                    try { chatId = apiCreateChat(client, subj); chats = fetchChats(client) }
                    catch (e: Exception) { error = e.message }
                    finally { loading = false }
                }
            }
        )
    }

    // Rating dialog
    if (showRateDlg) {
        // Rating uses whatever chatId holds when Submit is tapped. Any failure is silently
        // dropped.
        RatingDialog(
            onDismiss = { showRateDlg = false },
            onRate = { rating ->
                showRateDlg = false
                scope.launch {
                    try { apiRateChat(client, chatId, rating) }
                    catch (_: Exception) {}
                }
            }
        )
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        // The title reflects the mode, with chatId -1 showing the list view.
                        Text(
                            text = if (chatId < 0) "Support" else "Live Chat",
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            color      = dorrovanTextPrimary
                        )
                    }
                },
                navigationIcon = {
                    IconButton(onClick = {
                        if (chatId >= 0) { chatId = -1; messages = emptyList(); refreshList() }
                        else onBack()
                    }) {
                        Icon(
                            imageVector        = Icons.Default.ArrowBack,
                            contentDescription = null,
                            tint               = dorrovanTextPrimary
                        )
                    }
                },
                actions = {
                    if (chatId >= 0) {
                        TextButton(onClick = {
                            scope.launch {
                                // A failed close shows its error, and neither the refreshes nor
                                // the rating prompt run.
                                try { apiCloseChat(client, chatId) }
                                catch (e: Exception) { error = e.message; return@launch }
                                // The list refresh brings in the new status, which swaps the input
                                // bar for the closed notice. The rating dialog then opens for the
                                // same chat.
                                refreshList(); refreshMsgs(); showRateDlg = true
                            }
                        }) {
                            Text("Close", fontSize = 13.sp, fontWeight = FontWeight.SemiBold, color = dorrovanYellow)
                        }
                    } else {
                        IconButton(onClick = { refreshList() }) {
                            Icon(
                                imageVector        = Icons.Default.Refresh,
                                contentDescription = "Refresh",
                                tint               = dorrovanTextSecondary
                            )
                        }
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = dorrovanCard)
            )
        },
        floatingActionButton = {
            if (chatId < 0 && !loading) {
                FloatingActionButton(
                    onClick          = { showNewDlg = true },
                    shape            = CircleShape,
                    containerColor   = dorrovanPrimary,
                    contentColor     = Color.White
                ) { Icon(Icons.Default.Add, "New Chat") }
            }
        },
        containerColor = dorrovanBackground
    ) { pad ->
        Box(modifier = Modifier.fillMaxSize().padding(pad)) {
            // Error banner
            AnimatedVisibility(error != null, enter = fadeIn(), exit = fadeOut()) {
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .background(dorrovanRed.copy(alpha = 0.12f))
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    Icon(Icons.Default.Error, null, tint = dorrovanRed, modifier = Modifier.size(18.dp))
                    Text(error ?: "", fontSize = 13.sp, color = dorrovanRed, modifier = Modifier.weight(1f))
                }
            }

            // While loading, only the spinner shows. Composer text lives in screen state, so it
            // survives the swap.
            if (loading) {
                Box(modifier = Modifier.fillMaxSize(), Alignment.Center) {
                    CircularProgressIndicator(color = dorrovanPrimary)
                }
            }

            if (!loading) {
                if (chatId >= 0) {
                    ChatMessageView(
                        list   = messages,
                        input  = input,
                        sending = sending,
                        onInput = { input = it },
                        onSend = {
                            val msg = input.trim()
                            if (msg.isNotBlank() && !sending) {
                                sending = true
                                scope.launch {
                                    try {
                                        apiSendMsg(client, chatId, msg)
                                        input = ""
                                        delay(300)
                                        // The whole message list is refetched and replaced, rather
                                        // than appending the sent text locally.
                                        messages = fetchMsgs(client, chatId)
                                    } catch (e: Exception) { error = e.message }
                                    finally { sending = false }
                                }
                            }
                        },
                        status = chats.firstOrNull { it.id == chatId }?.status ?: "open"
                    )
                } else {
                    ChatListView(
                        list       = chats,
                        onSelect   = { chatId = it.id }
                    )
                }
            }
        }
    }
}

// ── Chat list ─────────────────────────────────────────────────────────────────

@Composable
private fun ChatListView(
    list: List<SupportChat>,
    onSelect: (SupportChat) -> Unit,
) {
    val strings = LocalStrings.current
    if (list.isEmpty()) {
        Box(modifier = Modifier.fillMaxSize(), Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Icon(
                    imageVector        = Icons.Default.Forum,
                    contentDescription = null,
                    modifier           = Modifier.size(64.dp),
                    tint               = dorrovanTextMuted
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(strings.noSupportChats, color = dorrovanTextSecondary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                Spacer(modifier = Modifier.height(8.dp))
                Text(strings.tapPlusToStartChat, color = dorrovanTextMuted, fontSize = 13.sp)
            }
        }
    } else {
        LazyColumn(
            modifier            = Modifier.fillMaxSize(),
            contentPadding      = PaddingValues(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Chat ids are the item keys; LazyColumn rejects duplicate keys, so two chats parsed
            // with the same id, such as two with no id (both 0), would fail here.
            items(list, key = { it.id }) { chat ->
                ChatListItem(chat, onSelect)
            }
        }
    }
}

// ── Chat messages ─────────────────────────────────────────────────────────────

@Composable
private fun ChatMessageView(
    list: List<ChatMessage>,
    input: String,
    sending: Boolean,
    status: String,
    onInput: (String) -> Unit,
    onSend: () -> Unit,
) {
    val listState = rememberLazyListState()
    // Keyed on the message count, so it scrolls to the newest message when the count changes,
    // including the first load. A refetch with the same count does not scroll.
    LaunchedEffect(list.size) {
        if (list.isNotEmpty()) { delay(100); listState.animateScrollToItem(list.lastIndex) }
    }
    val keyboard = LocalSoftwareKeyboardController.current

    Column(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            modifier              = Modifier.weight(1f).fillMaxWidth(),
            state                 = listState,
            contentPadding        = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement   = Arrangement.spacedBy(6.dp)
        ) {
            if (list.isEmpty()) item {}
            items(list, key = { it.id }) { msg -> ChatBubble(msg) }
        }

        // Input bar
        if (status == "open" || status == "waiting") {
            Surface(color = dorrovanCard, tonalElevation = 4.dp) {
                Row(
                    modifier            = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalAlignment   = Alignment.CenterVertically
                ) {
                    OutlinedTextField(
                        value         = input,
                        onValueChange = onInput,
                        modifier      = Modifier.weight(1f),
                        placeholder   = { Text("Type a message…", color = dorrovanTextMuted) },
                        maxLines      = 4,
                        shape         = RoundedCornerShape(24.dp),
                        colors        = OutlinedTextFieldDefaults.colors(
                            focusedTextColor = dorrovanTextPrimary,
                            unfocusedTextColor = dorrovanTextPrimary,
                            focusedContainerColor = Color.Transparent,
                            unfocusedContainerColor = Color.Transparent,
                            focusedBorderColor = dorrovanPrimary,
                            unfocusedBorderColor = dorrovanBorder,
                            cursorColor = dorrovanPrimary
                        ),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
                        keyboardActions = KeyboardActions(
                            onSend = { onSend(); keyboard?.hide() }
                        )
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // Uses isNotBlank on the raw input, which agrees with the trimmed check in
                    // onSend, so the button is never enabled for text that onSend would reject.
                    val canSend = input.isNotBlank() && !sending
                    IconButton(
                        onClick = { onSend(); keyboard?.hide() },
                        enabled  = canSend,
                        modifier = Modifier
                            .size(48.dp)
                            .clip(CircleShape)
                            .background(if (canSend) dorrovanPrimary else dorrovanBorder)
                    ) {
                        // The spinner takes the send icon's place while a send is in flight, and
                        // the button stays disabled because canSend is false.
                        if (sending) {
                            CircularProgressIndicator(
                                modifier    = Modifier.size(20.dp),
                                color       = Color.White,
                                strokeWidth = 2.dp
                            )
                        } else {
                            Icon(Icons.Default.Send, null, tint = Color.White, modifier = Modifier.size(20.dp))
                        }
                    }
                }
            }
        } else {
            // Closed / resolved — no input
            Surface(color = dorrovanCard) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment     = Alignment.CenterVertically
                ) {
                    Text("Chat is closed", color = dorrovanTextMuted, fontSize = 13.sp)
                }
            }
        }
    }
}

// ── New chat dialog ───────────────────────────────────────────────────────────

@Composable
private fun NewChatDialog(onDismiss: () -> Unit, onCreate: (String) -> Unit) {
    val strings = LocalStrings.current
    // Subject state lives only while the dialog is composed.
    var subject by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { if (subject.isNotBlank()) onCreate(subject.trim()) }, enabled = subject.isNotBlank()) {
                Text("Start Chat", color = dorrovanPrimary, fontWeight = FontWeight.Bold)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Cancel", color = dorrovanTextSecondary) }
        },
        title = { Text("New Support Chat", color = dorrovanTextPrimary, fontWeight = FontWeight.Bold, fontSize = 17.sp) },
        text = {
            Column {
                Text(strings.describeIssue, color = dorrovanTextSecondary, fontSize = 13.sp)
                Spacer(modifier = Modifier.height(12.dp))
                OutlinedTextField(
                    value         = subject,
                    onValueChange = { subject = it },
                    modifier      = Modifier.fillMaxWidth(),
                    placeholder   = { Text("Subject", color = dorrovanTextMuted) },
                    singleLine    = true,
                    colors        = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = dorrovanTextPrimary,
                        unfocusedTextColor = dorrovanTextPrimary,
                        focusedBorderColor = dorrovanPrimary,
                        unfocusedBorderColor = dorrovanBorder,
                        cursorColor = dorrovanPrimary
                    )
                )
            }
        },
        containerColor = dorrovanCard,
        titleContentColor = dorrovanTextPrimary,
        textContentColor = dorrovanTextSecondary
    )
}

// ── Rating dialog ─────────────────────────────────────────────────────────────

@Composable
private fun RatingDialog(onDismiss: () -> Unit, onRate: (Int) -> Unit) {
    val strings = LocalStrings.current
    // 0 means no star picked yet, which keeps Submit disabled. The value is always 0 or the last
    // tapped star, from 1 to 5.
    var sel by remember { mutableIntStateOf(0) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { if (sel > 0) onRate(sel) }, enabled = sel > 0) {
                Text("Submit", color = dorrovanPrimary, fontWeight = FontWeight.Bold)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Skip", color = dorrovanTextSecondary) }
        },
        title = { Text("Rate Your Experience", color = dorrovanTextPrimary, fontWeight = FontWeight.Bold, fontSize = 17.sp) },
        text = {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(strings.howWasSupport, color = dorrovanTextSecondary, fontSize = 14.sp)
                Spacer(modifier = Modifier.height(16.dp))
                Row(
                    modifier            = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment   = Alignment.Top
                ) {
                    (1..5).forEach { star ->
                        IconButton(onClick = { sel = star }) {
                            Icon(
                                imageVector        = if (star <= sel) Icons.Default.Star else Icons.Default.StarOutline,
                                contentDescription = null,
                                tint               = if (star <= sel) dorrovanYellow else Color.Gray,
                                modifier           = Modifier.size(32.dp)
                            )
                        }
                    }
                }
            }
        },
        containerColor = dorrovanCard,
        titleContentColor = dorrovanTextPrimary
    )
}
