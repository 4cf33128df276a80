/*
 * Hosts the Compose UI and passes the link URI of every intent to AccountLinkEvents, both the
 * launching intent and intents that arrive later.
 */
package io.dorrovan.trading

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import io.dorrovan.trading.ui.navigation.DorrovanNavHost
import io.dorrovan.trading.ui.navigation.isLoggedIn
import io.dorrovan.trading.ui.theme.DorrovanTheme
import io.dorrovan.trading.util.AccountLinkEvents
import java.util.Locale

class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AccountLinkEvents.handleUri(intent?.data)
        setContent {
            DorrovanTheme {
                DorrovanNavHost(
                    isLoggedIn = isLoggedIn(this),
                    currentLanguage = Locale.getDefault().language,
                )
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Links delivered while the activity already exists reach it here rather than through
        // onCreate.
        AccountLinkEvents.handleUri(intent.data)
    }
}
