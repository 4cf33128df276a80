package io.dorrovan.trading.ui.screens.support

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.dorrovan.trading.ui.theme.dorrovanBlue
import io.dorrovan.trading.ui.theme.dorrovanGreen
import io.dorrovan.trading.ui.theme.neutralGray

// Renders one chat message: system messages centered in a neutral bubble,
// admin messages on the start side, user messages on the end side.
class ChatMessageItemContent(
    private val items: List<ChatMessage>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val msg: ChatMessage = items[index]
        // Only the exact, case-sensitive string "system" takes the centered neutral branch.
        if (msg.senderType == "system") {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                contentAlignment = Alignment.Center
            ) {
                Surface(
                    shape = RoundedCornerShape(12.dp),
                    color = neutralGray.copy(alpha = 0.12f)
                ) {
                    ChatMessageBubbleLambda(msg)()
                }
            }
        } else {
            // Any sender type other than "admin" falls through to the user styling, including
            // unknown values.
            val isUser = msg.senderType != "admin"
            val accent: Color = if (isUser) dorrovanGreen else dorrovanBlue
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = if (isUser) Alignment.CenterEnd else Alignment.CenterStart
            ) {
                val cornerRadius = 16.dp
                // Caps bubble width at 300dp so long messages wrap instead of spanning the row.
                // Border and Surface use the same 16dp radius so the outline follows the rounded
                // background; the border alpha (0.25) is higher than the fill (0.12).
                Surface(
                    modifier = Modifier
                        .widthIn(max = 300.dp)
                        .border(1.dp, accent.copy(alpha = 0.25f), RoundedCornerShape(cornerRadius)),
                    shape = RoundedCornerShape(cornerRadius),
                    color = accent.copy(alpha = 0.12f)
                ) {
                    ChatMessageContentLambda(isUser, accent, msg)()
                }
            }
        }
    }
}
