/*
 * Fetches the HyperLiquid part of the API key info through DorrovanApi and publishes it as a
 * read-only StateFlow of UiState. A load starts when the ViewModel is built and again on each
 * refresh call. Every load clears the old error and sets isLoading. It then clears isLoading on
 * success, on an unsuccessful response or on an exception. setTestnet only switches which
 * network's wallet and flag the derived properties report, and it makes no new request.
 */
package io.dorrovan.trading.ui.screens.hyperliquid

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.dorrovan.trading.data.api.DorrovanApi
import io.dorrovan.trading.util.AppLogger
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class HyperLiquidViewModel @Inject constructor(
    private val api: DorrovanApi
) : ViewModel() {

    data class UiState(
        val isLoading: Boolean = true,
        val isTestnet: Boolean = false,
        val testnetWallet: String? = null,
        val mainnetWallet: String? = null,
        val testnetConfigured: Boolean = false,
        val mainnetConfigured: Boolean = false,
        val errorMessage: String? = null
    ) {
        /**
         * Both derived properties follow isTestnet, so setTestnet changes what they return without
         * reloading; for example, with isTestnet true this gives testnetWallet.
         */
        val activeWallet: String? get() = if (isTestnet) testnetWallet else mainnetWallet
        val isConfigured: Boolean get() = if (isTestnet) testnetConfigured else mainnetConfigured
    }

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        loadApiKeyInfo()
    }

    fun refresh() = loadApiKeyInfo()

    fun setTestnet(isTestnet: Boolean) {
        _uiState.update { it.copy(isTestnet = isTestnet) }
    }

    private fun loadApiKeyInfo() {
        viewModelScope.launch {
            // The error is cleared before the request, so an error from an earlier failed load
            // does not stay shown during a retry.
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            try {
                val resp = api.getApiKeys()
                if (resp.isSuccessful) {
                    // A null body or a missing hyperliquid section leaves both wallets null, and
                    // the == true checks turn the configured flags into false.
                    val hl = resp.body()?.hyperliquid
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            testnetWallet = hl?.testnetWalletMasked,
                            mainnetWallet = hl?.mainnetWalletMasked,
                            testnetConfigured = hl?.testnetConfigured == true,
                            mainnetConfigured = hl?.mainnetConfigured == true
                        )
                    }
                } else {
                    // An unsuccessful response keeps the wallet values from the last load and sets
                    // no errorMessage.
                    _uiState.update { it.copy(isLoading = false) }
                }
            } catch (e: Exception) {
                AppLogger.error("HyperLiquid: failed to load keys: ${e.message}")
                // errorMessage is null when the exception carries no message.
                _uiState.update { it.copy(isLoading = false, errorMessage = e.message) }
            }
        }
    }
}
