/*
 * Runs a two-step form from LinkEmailViewModel's state. While codeSentTo is null it takes email
 * and password and calls sendCode. Once an address is set it shows that address, takes a code and
 * calls verify, with resend and change-email actions beside them. All typed text lives in saveable
 * locals, and linked becoming true triggers onSuccess.
 */
package io.dorrovan.trading.ui.screens.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.dorrovan.trading.ui.components.ScreenScaffold
import io.dorrovan.trading.ui.theme.dorrovanRed
import io.dorrovan.trading.ui.theme.dorrovanTextSecondary
import io.dorrovan.trading.util.LocalStrings
import io.dorrovan.trading.util.text

/** Email and the account password -> a code is emailed; the code links the address. */
@Composable
fun LinkEmailScreen(onSuccess: () -> Unit, onNavigateBack: () -> Unit, viewModel: LinkEmailViewModel = hiltViewModel()) {
    val strings = LocalStrings.current
    // The state is collected with lifecycle awareness, so it stops updating while the screen is
    // not at least started.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    var email by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    var code by rememberSaveable { mutableStateOf("") }
    // The effect reruns whenever linked changes and calls onSuccess only when it is true.
    LaunchedEffect(state.linked) { if (state.linked) onSuccess() }

    ScreenScaffold(strings.linkEmail, onNavigateBack) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The stored error is turned into text for the current strings.
            state.error?.let { Text(it.text(strings), color = dorrovanRed) }
            // The local copy reads codeSentTo once and lets it be used as non-null in the else
            // branch.
            val sentTo = state.codeSentTo
            if (sentTo == null) {
                CredentialFields(email, { email = it }, password, { password = it })
                // Sending needs both fields filled and no request running.
                Button(onClick = { viewModel.sendCode(email, password) }, enabled = !state.isLoading && email.isNotBlank() && password.isNotBlank(), modifier = Modifier.fillMaxWidth()) {
                    Text(strings.sendCode)
                }
            } else {
                // The localized text holds an {email} placeholder, which is replaced with the
                // address.
                Text(strings.codeSentTo.replace("{email}", sentTo), color = dorrovanTextSecondary)
                OutlinedTextField(code, { code = it }, label = { Text(strings.verificationCode) }, singleLine = true, modifier = Modifier.fillMaxWidth())
                // The code goes to the view model exactly as typed.
                Button(onClick = { viewModel.verify(code) }, enabled = !state.isLoading && code.isNotBlank(), modifier = Modifier.fillMaxWidth()) { Text(strings.confirm) }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    TextButton(onClick = viewModel::resendCode) { Text(strings.resendCode) }
                    // The code field is local, so it is cleared here before the view model changes
                    // the email step.
                    TextButton(onClick = { code = ""; viewModel.changeEmail() }) { Text(strings.changeEmail) }
                }
            }
        }
    }
}
