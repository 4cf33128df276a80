/*
 * Shows the risk notice and records acceptance as one boolean in a private SharedPreferences file.
 * hasAcceptedDisclaimer reads the same file and key, so the reader and the writer must agree on
 * both. Accept writes true and then calls onContinue. Exit only calls onExit and writes nothing,
 * so the stored flag stays false.
 */
package io.dorrovan.trading.ui.screens.auth

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import io.dorrovan.trading.ui.theme.dorrovanBackground
import io.dorrovan.trading.ui.theme.dorrovanTextPrimary
import io.dorrovan.trading.ui.theme.dorrovanTextSecondary
import io.dorrovan.trading.util.LocalStrings

/**
 * The reader and the writer share both names; renaming either would make an earlier acceptance
 * read as false.
 */
private const val PREFS = "app_prefs"
private const val KEY_ACCEPTED = "disclaimer_accepted"

/**
 * This returns false when the key has never been written.
 */
fun hasAcceptedDisclaimer(context: Context): Boolean =
    context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_ACCEPTED, false)

/** The risk notice: Accept is remembered and continues; Exit leaves the app. */
@Composable
fun DisclaimerScreen(onContinue: () -> Unit, onExit: () -> Unit) {
    val strings = LocalStrings.current
    // The click handler uses this context to open the preferences file.
    val context = LocalContext.current
    Column(
        Modifier.fillMaxSize().background(dorrovanBackground).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(strings.disclaimerTitle, style = MaterialTheme.typography.headlineSmall, color = dorrovanTextPrimary)
        // weight(1f) with verticalScroll gives the notice the remaining height and lets long text
        // scroll while the buttons stay in view.
        Text(
            strings.disclaimerText,
            color = dorrovanTextSecondary,
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()),
        )
        // Each button has weight(1f), so the two split the row's width equally.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedButton(onClick = onExit, modifier = Modifier.weight(1f)) { Text(strings.exit) }
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a read made right after onContinue already sees true.
            Button(
                onClick = {
                    context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                        .putBoolean(KEY_ACCEPTED, true).apply()
                    onContinue()
                },
                modifier = Modifier.weight(1f),
            ) { Text(strings.accept) }
        }
    }
}
