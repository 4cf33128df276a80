/*
 * Holds the sign-in screen and two pieces RegisterScreen also uses, AuthForm and CredentialFields.
 * LoginScreen keeps email and password locally, calls AuthViewModel.login, and calls
 * onLoginSuccess when signedIn turns true. AuthForm shows the title, the state's error resolved
 * with the current strings, a spinner while loading, and then the caller's content.
 */
package io.dorrovan.trading.ui.screens.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.dorrovan.trading.ui.theme.dorrovanBackground
import io.dorrovan.trading.ui.theme.dorrovanRed
import io.dorrovan.trading.ui.theme.dorrovanTextPrimary
import io.dorrovan.trading.util.LocalStrings

@Composable
fun LoginScreen(
    onLoginSuccess: () -> Unit,
    onRegisterClick: () -> Unit,
    viewModel: AuthViewModel = hiltViewModel(),
) {
    val strings = LocalStrings.current
    // Collecting with lifecycle awareness stops updates while the screen is not started.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    var email by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    // The effect reruns when signedIn changes and navigates only on true.
    LaunchedEffect(state.signedIn) { if (state.signedIn) onLoginSuccess() }

    AuthForm(strings.appTitle, state) {
        CredentialFields(email, { email = it }, password, { password = it })
        // The button is disabled only while loading; login itself refuses blank fields with the
        // fill-all-fields error.
        Button(onClick = { viewModel.login(email, password) }, enabled = !state.isLoading, modifier = Modifier.fillMaxWidth()) {
            Text(strings.signIn)
        }
        // Switching to registration is left to the caller through onRegisterClick.
        TextButton(onClick = onRegisterClick, modifier = Modifier.fillMaxWidth()) { Text(strings.createAccount) }
    }
}

/** Title, the error or a spinner, then the form's own fields. */
@Composable
internal fun AuthForm(title: String, state: AuthUiState, content: @Composable () -> Unit) {
    val strings = LocalStrings.current
    Column(
        Modifier.fillMaxSize().background(dorrovanBackground).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(title, style = MaterialTheme.typography.headlineSmall, color = dorrovanTextPrimary)
        // The error is a function of the strings, called here so its text follows the current
        // language.
        state.error?.let { Text(it(strings), color = dorrovanRed) }
        // The spinner appears above the content, which stays visible while a request runs.
        if (state.isLoading) CircularProgressIndicator()
        content()
    }
}

/**
 * Holds no state of its own: the caller owns both values and their change handlers.
 */
@Composable
internal fun CredentialFields(email: String, onEmail: (String) -> Unit, password: String, onPassword: (String) -> Unit) {
    val strings = LocalStrings.current
    // The email keyboard is only an input hint; any text is accepted.
    OutlinedTextField(
        email, onEmail, label = { Text(strings.email) }, singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email), modifier = Modifier.fillMaxWidth(),
    )
    // The password is masked on screen, but the full text is still passed to onPassword.
    OutlinedTextField(
        password, onPassword, label = { Text(strings.password) }, singleLine = true,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password), modifier = Modifier.fillMaxWidth(),
    )
}
