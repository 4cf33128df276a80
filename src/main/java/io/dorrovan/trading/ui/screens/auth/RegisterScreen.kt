/*
 * Runs registration in two steps on AuthViewModel's state. Before codeSentTo is set it shows the
 * credentials and calls register; afterwards it shows the address, a code field and verify. A
 * confirmed code starts a session, and signedIn then triggers onRegistered. The way back to
 * sign-in is shown in both steps.
 */
package io.dorrovan.trading.ui.screens.auth

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.dorrovan.trading.ui.theme.dorrovanTextSecondary
import io.dorrovan.trading.util.LocalStrings

/** Email and password, then the code the server emailed; a confirmed code signs the user in. */
@Composable
fun RegisterScreen(
    onRegistered: () -> Unit,
    onBack: () -> Unit,
    viewModel: AuthViewModel = hiltViewModel(),
) {
    val strings = LocalStrings.current
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    var email by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    var code by rememberSaveable { mutableStateOf("") }
    // The effect reruns when signedIn changes and calls onRegistered only on true.
    LaunchedEffect(state.signedIn) { if (state.signedIn) onRegistered() }

    AuthForm(strings.createAccount, state) {
        // The local copy is read once and is known to be non-null in the else branch.
        val sentTo = state.codeSentTo
        if (sentTo == null) {
            CredentialFields(email, { email = it }, password, { password = it })
            // The button is disabled only while loading; register refuses blank fields itself.
            Button(onClick = { viewModel.register(email, password) }, enabled = !state.isLoading, modifier = Modifier.fillMaxWidth()) {
                Text(strings.register)
            }
        } else {
            // The {email} placeholder in the localized text is replaced with the recorded address.
            Text(strings.codeSentTo.replace("{email}", sentTo), color = dorrovanTextSecondary)
            // The number keyboard is only a hint; other text can still be entered, and verify
            // trims it.
            OutlinedTextField(
                code, { code = it }, label = { Text(strings.verificationCode) }, singleLine = true,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number), modifier = Modifier.fillMaxWidth(),
            )
            // verify does nothing if codeSentTo is null, and sets the fill-all-fields error for a
            // blank code.
            Button(onClick = { viewModel.verify(code) }, enabled = !state.isLoading, modifier = Modifier.fillMaxWidth()) {
                Text(strings.confirm)
            }
        }
        // Going back does not reset codeSentTo in the view model.
        TextButton(onClick = onBack, modifier = Modifier.fillMaxWidth()) { Text(strings.backToSignIn) }
    }
}
