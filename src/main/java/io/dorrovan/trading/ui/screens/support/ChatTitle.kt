/*
 * Shows the support screen title: the chat's number while a chat is open, otherwise the support
 * chat menu name.
 */
package io.dorrovan.trading.ui.screens.support

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.text.font.FontWeight
import io.dorrovan.trading.ui.theme.dorrovanTextPrimary
import io.dorrovan.trading.util.LocalStrings

@Composable
fun ChatTitle(chatId: MutableIntState) {
    // For chat id 12, "{id}" in chatNumber becomes "12". Ids of 0 or below use the menu title.
    Text(
        if(chatId.intValue > 0) LocalStrings.current.chatNumber.replace(
            "{id}", chatId.intValue.toString()
        ) else LocalStrings.current.menuSupportChat,
        color = dorrovanTextPrimary,
        fontWeight = FontWeight.Bold,
    )
}
