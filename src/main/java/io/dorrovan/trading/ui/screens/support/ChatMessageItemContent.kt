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
import io.dorrovan.trading.ui.theme.DorrovanBlue
import io.dorrovan.trading.ui.theme.DorrovanGreen
import io.dorrovan.trading.ui.theme.NeutralGray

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
            val modifier: Modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp)
            val contentAlignment: Alignment = Alignment.Center
            Box(modifier = modifier, contentAlignment = contentAlignment) {
                Surface(
                    shape = RoundedCornerShape(12.dp),
                    color = NeutralGray.copy(alpha = 0.12f)
                ) {
                    ChatMessageBubbleLambda(msg)()
                }
            }
        } else {
            // Any sender type other than "admin" falls through to the user styling, including
            // unknown values.
            val isAdmin: Boolean = msg.senderType == "admin"
            val isUser = !isAdmin
            val accent: Color = if (isUser) DorrovanGreen else DorrovanBlue
            val modifier: Modifier = Modifier.fillMaxWidth()
            val contentAlignment: Alignment = if (isUser) Alignment.CenterEnd else Alignment.CenterStart
            Box(modifier = modifier, contentAlignment = contentAlignment) {
                // Caps bubble width at 300dp so long messages wrap instead of spanning the row.
                val modifier2: Modifier = Modifier.widthIn(max = 300.dp)
                val borderWidth = 1.dp
                val borderColor: Color = accent.copy(alpha = 0.25f)
                val from = 16.dp
                // Border and Surface use the same 16dp radius so the outline follows the rounded
                // background; the border alpha (0.25) is higher than the fill (0.12).
                val border: Modifier = modifier2.border(
                    borderWidth,
                    borderColor,
                    RoundedCornerShape(from)
                )

                Surface(
                    modifier = border,
                    shape = RoundedCornerShape(from),
                    color = accent.copy(alpha = 0.12f)
                ) {
                    ChatMessageContentLambda(isUser, accent, msg)()
                }
            }
        }
    }
}
