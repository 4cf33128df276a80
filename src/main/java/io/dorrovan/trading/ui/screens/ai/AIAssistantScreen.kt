/*
 * Shows the assistant conversation held in the view model's messages and sends text through
 * sendMessage, either typed into the field or taken from a tapped suggestion chip. The draft lives
 * in local saveable state and is cleared right after it is handed over. The view model's isLoading
 * disables both Send and every chip until it is false again. An effect keyed on the last message
 * scrolls the list to its end whenever that entry changes. Clear in the top bar calls clearChat.
 */
package io.dorrovan.trading.ui.screens.ai

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import io.dorrovan.trading.ui.components.ScreenScaffold
import io.dorrovan.trading.ui.theme.dorrovanCard
import io.dorrovan.trading.ui.theme.dorrovanTextPrimary
import io.dorrovan.trading.ui.theme.darkSurfaceVariant
import io.dorrovan.trading.util.LocalStrings

/** The assistant chat: messages, tappable suggestions, a field to ask, and clear. */
@Composable
fun AIAssistantScreen(onBack: () -> Unit, viewModel: AIAssistantViewModel = hiltViewModel()) {
    // Every label on this screen comes from this localized string set.
    val strings = LocalStrings.current
    // rememberSaveable keeps the unsent draft across configuration changes such as rotation.
    var input by rememberSaveable { mutableStateOf("") }
    // The effect below uses this state to jump to the last index; on an empty list it targets
    // index 0 through coerceAtLeast.
    val listState = rememberLazyListState()
    // The newest message stays in view, also when the reply replaces the typing placeholder.
    LaunchedEffect(viewModel.messages.lastOrNull()) { listState.scrollToItem(viewModel.messages.lastIndex.coerceAtLeast(0)) }
    // The clear action sits in the scaffold's actions slot, next to the title and back button.
    ScreenScaffold(strings.aiAssistant, onBack, actions = {
        TextButton(onClick = viewModel::clearChat) { Text(strings.clearChat) }
    }) {
        // weight(1f) gives the list the leftover height, so the input row below keeps its own size
        // and stays under it.
        LazyColumn(Modifier.weight(1f), state = listState, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Items are keyed by id, so each id must be unique within messages; LazyColumn rejects
            // duplicate keys.
            items(viewModel.messages, key = { it.id }) { message ->
                Column(Modifier.fillMaxWidth(), horizontalAlignment = if (message.isFromUser) Alignment.End else Alignment.Start) {
                    // The typing placeholder shows the localized typing text instead of its own
                    // text; user messages align to End and use a different background from
                    // replies.
                    Text(
                        if (message.isTyping) strings.typing else message.text,
                        color = dorrovanTextPrimary,
                        modifier = Modifier.background(if (message.isFromUser) darkSurfaceVariant else dorrovanCard, RoundedCornerShape(12.dp)).padding(12.dp),
                    )
                    // Each suggestion becomes a chip that sends its own text as a new message.
                    message.suggestions.forEach { suggestion ->
                        AssistChip(onClick = { viewModel.sendMessage(suggestion) }, label = { Text(suggestion) }, enabled = !viewModel.isLoading)
                    }
                }
            }
        }
        // The row holds the draft field and the Send button.
        Row(Modifier.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the field the row's spare width, leaving the button at its natural
            // size.
            OutlinedTextField(input, { input = it }, label = { Text(strings.askAssistant) }, modifier = Modifier.weight(1f))
            // Blank drafts are refused here, but non-blank text goes to sendMessage untrimmed, for
            // example "  hi " is sent as is.
            Button(
                onClick = { viewModel.sendMessage(input); input = "" },
                enabled = input.isNotBlank() && !viewModel.isLoading,
                modifier = Modifier.padding(start = 8.dp),
            ) { Text(strings.send) }
        }
    }
}
