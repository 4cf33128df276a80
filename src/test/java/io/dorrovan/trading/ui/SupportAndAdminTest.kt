/*
 * Drives the support chat and the admin screen under Robolectric against a backend started with
 * admin rights, then checks both what the screens show and what the backend recorded. An OkHttp
 * client that carries the app's saved token makes the same API calls the dialogs make, and the
 * screens are then set as the activity's content. The chat screen needs the hand-stepped waitFor,
 * which turns the clock's auto-advance off for the rest of that test. The admin test uses
 * rule.waitForText instead.
 */
package io.dorrovan.trading.ui

import android.content.Context
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import io.dorrovan.trading.EMAIL
import io.dorrovan.trading.MainActivity
import io.dorrovan.trading.data.repository.SecurePreferencesRepository
import io.dorrovan.trading.startBackend
import io.dorrovan.trading.ui.screens.admin.AdminScreen
import io.dorrovan.trading.ui.screens.support.SupportChatScreen
import io.dorrovan.trading.ui.screens.support.apiCloseChat
import io.dorrovan.trading.ui.screens.support.apiCreateChat
import io.dorrovan.trading.ui.screens.support.apiRateChat
import io.dorrovan.trading.ui.screens.support.apiSendMsg
import io.dorrovan.trading.waitForText
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/*
 * The chat screen's new-chat and rating dialogs never let Compose idle under Robolectric (a dialog
 * window is never laid out here), so those two steps go through the same functions the dialogs
 * call; the list, the chat and sending a message go through the screen.
 */
@RunWith(RobolectricTestRunner::class)
class SupportAndAdminTest {
    private val backend = startBackend(isAdmin = true)
    /**
     * The interceptor looks the token up on every request, so each call carries whatever token is
     * saved when it is sent, not one read when the test object is built.
     */
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val token = SecurePreferencesRepository(ApplicationProvider.getApplicationContext<Context>()).getAuthTokenSync()
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }.build()

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /** The spinner of the chat screen spins until its data is in: the clock is stepped by hand meanwhile. */
    private fun waitFor(text: String) {
        // 400 rounds of 32 ms give the screen up to 12.8 s of its own time, and the 10 ms real
        // pause in each round gives threads outside the Compose clock a turn. Auto-advance stays
        // off after a return, so later steps in the same test see only the time stepped here.
        rule.mainClock.autoAdvance = false
        repeat(400) {
            rule.mainClock.advanceTimeBy(32)
            // onAllNodesWithText returns an empty list rather than failing when nothing matches
            // yet, so the loop can poll.
            if (rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()) return
            Thread.sleep(10)
        }
        throw AssertionError("\"$text\" never showed")
    }

    private fun chatWithMessage(subject: String, message: String): Int {
        // The chat is made through the API, as the new-chat dialog would make it; the returned id
        // is what the close and rate calls need later.
        val id = runBlocking { apiCreateChat(client, subject) }
        rule.activity.setContent { SupportChatScreen() }
        waitFor(subject)
        rule.onNodeWithText(subject).performClick()
        // The placeholder appearing means the chat view has opened; the only node with a set-text
        // action is then the message field.
        waitFor("Type a message…")
        rule.onNode(hasSetTextAction()).performTextInput(message)
        // The IME action on the field sends the message, and waiting for its text confirms it
        // shows in the chat.
        rule.onNode(hasSetTextAction()).performImeAction()
        waitFor(message)
        return id
    }

    @Test
    fun theSupportChatCreatesSendsAndCloses() {
        val id = chatWithMessage("Withdrawal stuck", "It has been pending for a day")
        runBlocking { apiCloseChat(client, id); apiRateChat(client, id, 4) }
        val chat = backend.supportChats.single()
        // The subject comes first because the test expects creating a chat to store the subject as
        // its opening message, then the typed message, then the closing note.
        assertEquals(listOf("Withdrawal stuck", "It has been pending for a day", "Chat closed"), chat.messages.map { it.message })
        assertEquals("closed", chat.status)
        assertEquals(4, chat.rating)
    }

    @Test
    fun backBeforeTheMessagesAreInShowsTheListWithoutAnError() {
        runBlocking { apiCreateChat(client, "Card declined") }
        rule.activity.setContent { SupportChatScreen() }
        waitFor("Card declined")
        // A 1 s delay on every answer keeps the messages loading when the back press comes.
        backend.latencyMillis = 1_000
        rule.onNodeWithText("Card declined").performClick()
        waitFor("Live Chat")
        // While the messages load, the top bar's back arrow and Close are all there is to press.
        rule.onNode(hasClickAction() and !hasText("Close")).performClick()
        waitFor("Card declined")
        // The phrase is in the message of the exception Compose uses when a remembered coroutine
        // scope leaves the composition, so its absence means the cancelled load did not show as an
        // error.
        rule.onNodeWithText("left the composition", substring = true).assertDoesNotExist()
    }

    @Test
    fun theAdminSeesTheChatItsMessageAndTheStats() {
        // The id returned by the create call feeds the send call, which leaves one chat with a
        // subject and one user message.
        runBlocking { apiSendMsg(client, apiCreateChat(client, "Login trouble"), "Code never arrives") }
        rule.activity.setContent { AdminScreen(onBackClick = {}) }
        // After a user message the test expects the chat to count as waiting rather than open, so
        // the stats read Open 0 and Waiting 1.
        rule.waitForText("Open 0 · Waiting 1 · Resolved today 0 · Total 1")
        rule.waitForText("#1 $EMAIL · en")
        rule.onNodeWithText("#1 $EMAIL · en").performClick()
        // Opening the row shows its messages, each prefixed with the sender's email.
        rule.waitForText("$EMAIL: Code never arrives")
        // performScrollTo fails when no node has this text, so this line checks that the error log
        // section is on the screen.
        rule.onNodeWithText("Error log").performScrollTo()
    }
}
