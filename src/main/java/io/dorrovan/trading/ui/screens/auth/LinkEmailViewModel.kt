package io.dorrovan.trading.ui.screens.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.dorrovan.trading.data.api.DorrovanApi
import io.dorrovan.trading.data.models.LinkEmailStartRequest
import io.dorrovan.trading.data.models.LinkEmailVerifyRequest
import io.dorrovan.trading.util.ApiFailure
import io.dorrovan.trading.util.apiFailure
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Links an email address to the current account.
 *
 *   start  : sends {email, password}; on success a code is emailed to the address
 *   verify : sends {email, code} to confirm the link
 * Resend = start again with the same email and password.
 */
@HiltViewModel
class LinkEmailViewModel @Inject constructor(
    private val api: DorrovanApi,
) : ViewModel() {

    private val _uiState = MutableStateFlow(LinkEmailUiState())
    val uiState: StateFlow<LinkEmailUiState> = _uiState.asStateFlow()

    // Held only between start and verify so "Resend" needn't re-prompt.
    private var pendingPassword: String? = null

    fun sendCode(email: String, password: String) {
        if (_uiState.value.isLoading) return
        val e = email.trim().lowercase()
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                val response = api.linkEmailStart(LinkEmailStartRequest(e, password))
                if (response.isSuccessful) {
                    // Kept only after start succeeds, so a rejected password is never reused by
                    // resend.
                    pendingPassword = password
                    _uiState.update { it.copy(codeSentTo = e) }
                } else {
                    _uiState.update { it.copy(error = response.apiFailure()) }
                }
            } catch (ex: Exception) {
                // Any thrown exception is reported as Network.
                _uiState.update { it.copy(error = ApiFailure.Network) }
            } finally {
                // Runs on every path, so loading never stays stuck on.
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    /** Resend the verification code (re-runs start with the same email and password). */
    fun resendCode() {
        // Silently does nothing unless a start has succeeded and no reset or verify has cleared
        // it.
        val e = _uiState.value.codeSentTo ?: return
        val p = pendingPassword ?: return
        sendCode(e, p)
    }

    fun verify(code: String) {
        // The email comes from the successful start, not from new input; before any code is sent
        // this does nothing.
        val e = _uiState.value.codeSentTo ?: return
        if (_uiState.value.isLoading) return
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                val response = api.linkEmailVerify(LinkEmailVerifyRequest(e, code.trim()))
                if (response.isSuccessful) {
                    pendingPassword = null
                    _uiState.update { it.copy(linked = true) }
                } else {
                    _uiState.update { it.copy(error = response.apiFailure()) }
                }
            } catch (ex: Exception) {
                _uiState.update { it.copy(error = ApiFailure.Network) }
            } finally {
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    /** Back to the email entry step with a clean slate. */
    fun changeEmail() {
        pendingPassword = null
        // Replaces the whole state, also dropping linked and any error.
        _uiState.update { LinkEmailUiState() }
    }
}
