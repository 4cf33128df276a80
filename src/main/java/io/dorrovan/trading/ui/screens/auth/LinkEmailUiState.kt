package io.dorrovan.trading.ui.screens.auth

import io.dorrovan.trading.util.ApiFailure

/**
 * UI state for linking an email address.
 */
data class LinkEmailUiState(
    val isLoading: Boolean = false,
    val codeSentTo: String? = null,
    val linked: Boolean = false,
    val error: ApiFailure? = null,
)
