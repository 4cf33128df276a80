package io.dorrovan.trading.ui.screens.support

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.dorrovan.trading.ui.theme.dorrovanBlue
import io.dorrovan.trading.ui.theme.dorrovanCard
import io.dorrovan.trading.ui.theme.dorrovanGreen
import io.dorrovan.trading.ui.theme.dorrovanTextMuted
import io.dorrovan.trading.ui.theme.dorrovanTextPrimary
import io.dorrovan.trading.ui.theme.neutralGray

/** A chat of the list: subject, status (in its colour) and last update; a tap opens it. */
@Composable
internal fun ChatListItem(chat: SupportChat, onSelect: (SupportChat) -> Unit) {
    Column(Modifier.fillMaxWidth().background(dorrovanCard, RoundedCornerShape(12.dp)).clickable { onSelect(chat) }.padding(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(chat.subject.ifBlank { "#${chat.id}" }, color = dorrovanTextPrimary, modifier = Modifier.weight(1f))
            Text(chat.status, color = statusColor(chat.status), fontSize = 13.sp)
        }
        Text(fmtTime(chat.updatedAt.ifBlank { chat.createdAt }), color = dorrovanTextMuted, fontSize = 12.sp)
    }
}

/** System messages centred, support's on the start side, the user's on the end side. */
@Composable
internal fun ChatBubble(msg: ChatMessage) {
    val color = when (msg.senderType) {
        "system" -> neutralGray
        "admin" -> dorrovanBlue
        else -> dorrovanGreen
    }
    val alignment = when (msg.senderType) {
        "system" -> Alignment.Center
        "admin" -> Alignment.CenterStart
        else -> Alignment.CenterEnd
    }
    Box(Modifier.fillMaxWidth(), contentAlignment = alignment) {
        Column(
            Modifier.widthIn(max = 300.dp).background(color.copy(alpha = 0.12f), RoundedCornerShape(16.dp)).padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Text(msg.message, color = dorrovanTextPrimary)
            Text(fmtTime(msg.createdAt), color = dorrovanTextMuted, fontSize = 11.sp)
        }
    }
}
