/*
 * Runs sign-in, registration and emailed-code confirmation through one private request helper. The
 * helper raises isLoading, runs the API call in viewModelScope, and passes on the body only when
 * the response is successful and the body is non-null; otherwise it stores an error. Register only
 * records codeSentTo, and verify reads it back, so verify does nothing until register has
 * succeeded. Login and verify both end in startSession, which stores the session and sets signedIn
 * for the screens to navigate on.
 */
package io.dorrovan.trading.ui.screens.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.dorrovan.trading.data.api.DorrovanApi
import io.dorrovan.trading.data.models.AuthResponse
import io.dorrovan.trading.data.models.LoginRequest
import io.dorrovan.trading.data.models.RegisterRequest
import io.dorrovan.trading.data.models.VerifyRequest
import io.dorrovan.trading.data.repository.PreferencesRepository
import io.dorrovan.trading.data.repository.SecurePreferencesRepository
import io.dorrovan.trading.util.ApiFailure
import io.dorrovan.trading.util.AppLogger
import io.dorrovan.trading.util.Strings
import io.dorrovan.trading.util.asUiText
import io.dorrovan.trading.util.failureText
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * error is a lookup into Strings rather than finished text, so it is resolved in the current
 * language when it is drawn.
 */
data class AuthUiState(
    val isLoading: Boolean = false,
    val error: ((Strings) -> String)? = null,
    /** Set once register has sent a code to this address. */
    val codeSentTo: String? = null,
    val signedIn: Boolean = false,
)

/** Sign in, register and confirm the emailed code; a session's token pair is stored. */
@HiltViewModel
class AuthViewModel @Inject constructor(
    private val api: DorrovanApi,
    private val preferencesRepository: PreferencesRepository,
    private val securePreferencesRepository: SecurePreferencesRepository,
) : ViewModel() {

    /**
     * Only this class writes state; screens collect the read-only view below.
     */
    private val _uiState = MutableStateFlow(AuthUiState())
    val uiState: StateFlow<AuthUiState> = _uiState.asStateFlow()

    /**
     * A blank email or password sets the fill-all-fields error and sends no request.
     */
    fun login(email: String, password: String) {
        if (email.isBlank() || password.isBlank()) return refuse()
        // The email is trimmed but the password is sent exactly as typed.
        request({ api.login(LoginRequest(email.trim(), password)) }) { startSession(it) }
    }

    /**
     * On success the screen moves to its code step, because codeSentTo is no longer null.
     */
    fun register(email: String, password: String) {
        if (email.isBlank() || password.isBlank()) return refuse()
        request({ api.register(RegisterRequest(email.trim(), password)) }) { body ->
            _uiState.update { it.copy(codeSentTo = body.email ?: email.trim()) }
        }
    }

    fun verify(code: String) {
        // Without a recorded address verify returns silently, without error or loading.
        val email = _uiState.value.codeSentTo ?: return
        if (code.isBlank()) return refuse()
        // The code is trimmed before it is sent, together with the address register stored.
        request({ api.verifyEmail(VerifyRequest(email, code.trim())) }) { startSession(it) }
    }

    fun clearError() = _uiState.update { it.copy(error = null) }

    /**
     * The same error covers any blank field.
     */
    private fun refuse() = _uiState.update { it.copy(error = { s -> s.fillAllFields }) }

    /**
     * Only login and verify call this, each with a successful, non-null response body.
     */
    private fun startSession(auth: AuthResponse) {
        // The tokens are written before signedIn is set below, so a screen reacting to signedIn
        // runs after this call has returned.
        securePreferencesRepository.saveTokensSync(auth.token, auth.refreshToken)
        // Each user field is saved only when present; a missing one leaves whatever this
        // repository held before untouched.
        auth.user?.id?.let { preferencesRepository.saveUserId(it) }
        auth.user?.isAdmin?.let { preferencesRepository.saveIsAdmin(it) }
        auth.user?.allowedStrategies?.let { preferencesRepository.saveAllowedStrategies(it) }
        // LoginScreen and RegisterScreen navigate on this flag.
        _uiState.update { it.copy(signedIn = true) }
    }

    /**
     * isLoading is set and the old error cleared before the coroutine starts, so the screen
     * disables its buttons at once.
     */
    private fun <T> request(call: suspend () -> Response<T>, onSuccess: (T) -> Unit) {
        _uiState.update { it.copy(isLoading = true, error = null) }
        viewModelScope.launch {
            try {
                val response = call()
                val body = response.body()
                // A successful response with a null body counts as a failure and goes to the else
                // branch.
                if (response.isSuccessful && body != null) {
                    onSuccess(body)
                } else {
                    // The error is built from the response by failureText, with loadError passed
                    // as its fallback lookup.
                    _uiState.update { it.copy(error = response.failureText { s -> s.loadError }) }
                }
            } catch (e: Exception) {
                // Only the exception message is logged.
                AppLogger.error("Auth request failed: ${e.message}")
                // Any caught exception, including one thrown inside onSuccess, is shown as the
                // network failure text.
                _uiState.update { it.copy(error = ApiFailure.Network.asUiText()) }
            }
            // Runs after a success, an error response or a caught exception alike, so isLoading is
            // cleared on each of those paths.
            _uiState.update { it.copy(isLoading = false) }
        }
    }
}
