package io.dorrovan.trading.ui.screens.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.dorrovan.trading.data.api.ApiKeysResponse
import io.dorrovan.trading.data.api.ApiKeysSaveResponse
import io.dorrovan.trading.data.api.ApiKeysStatusResponse
import io.dorrovan.trading.data.api.CapitalComApiKeysInfo
import io.dorrovan.trading.data.api.DorrovanApi
import io.dorrovan.trading.data.api.SaveBybitApiKeysRequest
import io.dorrovan.trading.data.api.SaveCapitalComApiKeysRequest
import io.dorrovan.trading.data.api.SaveHyperLiquidApiKeysRequest
import io.dorrovan.trading.data.api.TestHyperLiquidKeyRequest
import io.dorrovan.trading.data.local.dao.ApiKeyDao
import io.dorrovan.trading.data.local.entities.ApiKeyEntity
import io.dorrovan.trading.data.repository.PreferencesRepository
import io.dorrovan.trading.util.ApiFailure
import io.dorrovan.trading.util.AppLogger
import io.dorrovan.trading.util.Platforms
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

data class ApiKeysUiState(
    val keys: ApiKeysResponse? = null,
    val status: ApiKeysStatusResponse? = null,
    val capitalCom: CapitalComApiKeysInfo? = null,
    /** What this device saved, per exchange and account type. */
    val saved: List<ApiKeyEntity> = emptyList(),
    val isSaving: Boolean = false,
    val message: ((Strings) -> String)? = null,
)

/** 1234567890abcd -> "1234****abcd"; what leaves the screen for Room is never the whole secret. */
fun mask(value: String): String = if (value.length <= 8) "****" else value.take(4) + "****" + value.takeLast(4)

/** The exchange keys: what the server holds (masked), saving Bybit, HyperLiquid and Capital.com keys, and testing them. */
@HiltViewModel
class ApiKeysViewModel @Inject constructor(
    private val api: DorrovanApi,
    private val apiKeyDao: ApiKeyDao,
    private val preferencesRepository: PreferencesRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(ApiKeysUiState())
    val uiState: StateFlow<ApiKeysUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            apiKeyDao.getAll(preferencesRepository.userId.value).collect { saved -> _uiState.update { it.copy(saved = saved) } }
        }
        load()
    }

    fun load() {
        viewModelScope.launch {
            try {
                val keys = api.getApiKeys()
                val status = api.getApiKeysStatus()
                val capital = api.getCapitalComApiKeys()
                _uiState.update {
                    it.copy(
                        keys = keys.body() ?: it.keys, status = status.body() ?: it.status, capitalCom = capital.body() ?: it.capitalCom,
                        message = listOf(keys, status, capital).firstOrNull { r -> !r.isSuccessful }?.failureText { s -> s.loadError } ?: it.message,
                    )
                }
            } catch (e: Exception) {
                AppLogger.error("ApiKeys: load failed: ${e.message}")
                _uiState.update { it.copy(message = ApiFailure.Network.asUiText()) }
            }
        }
    }

    fun saveBybit(accountType: String, apiKey: String, apiSecret: String) {
        if (apiKey.isBlank() || apiSecret.isBlank()) return refuse()
        save(Platforms.BYBIT, accountType, apiKey, apiSecret, null) {
            api.saveBybitApiKeys(SaveBybitApiKeysRequest(accountType, apiKey.trim(), apiSecret.trim()))
        }
    }

    /** The private key is checked first; a key the server does not take is not saved. */
    fun saveHyperLiquid(accountType: String, privateKey: String, walletAddress: String) {
        if (privateKey.isBlank() || walletAddress.isBlank()) return refuse()
        save(Platforms.HYPERLIQUID, accountType, privateKey, privateKey, walletAddress.trim()) {
            val check = api.testHyperLiquidKey(TestHyperLiquidKeyRequest(privateKey.trim(), isTestnet = accountType == "testnet"))
            val result = check.body()
            if (check.isSuccessful && result?.valid == true) {
                api.saveHyperLiquidApiKeys(SaveHyperLiquidApiKeysRequest(accountType, privateKey.trim(), walletAddress.trim()))
            } else {
                val reason = result?.error
                _uiState.update { it.copy(message = check.failureText(reason) { s -> s.keyRejected }) }
                null
            }
        }
    }

    fun saveCapitalCom(accountType: String, identifier: String, password: String, apiKey: String) {
        if (identifier.isBlank() || password.isBlank()) return refuse()
        save(Platforms.CAPITALCOM, accountType, identifier, password, null) {
            api.saveCapitalComApiKeys(SaveCapitalComApiKeysRequest(accountType, identifier.trim(), password, apiKey.trim().ifBlank { null }))
        }
    }

    fun testKey(exchange: String, accountType: String) {
        viewModelScope.launch {
            try {
                val response = api.testApiKey(exchange, accountType)
                val body = response.body()
                _uiState.update {
                    it.copy(message = if (response.isSuccessful && body?.success == true) ({ s -> s.keyWorks.replace("{balance}", "%,.2f".format(body.balance ?: 0.0)) })
                    else response.failureText(body?.message) { s -> s.keyRejected })
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(message = ApiFailure.Network.asUiText()) }
            }
        }
    }

    private fun refuse() = _uiState.update { it.copy(message = { s -> s.fillAllFields }) }

    /** Runs [call] (null: it reported its own refusal); on success keeps the masked key in Room and reloads. */
    private fun save(exchange: String, accountType: String, key: String, secret: String, wallet: String?, call: suspend () -> Response<ApiKeysSaveResponse>?) {
        _uiState.update { it.copy(isSaving = true, message = null) }
        viewModelScope.launch {
            try {
                val response = call()
                if (response != null) {
                    val body = response.body()
                    if (response.isSuccessful && body?.success == true) {
                        apiKeyDao.insert(ApiKeyEntity(preferencesRepository.userId.value, exchange, accountType, mask(key.trim()), mask(secret.trim()), wallet))
                        _uiState.update { it.copy(message = { s -> s.saved }) }
                        load()
                    } else {
                        _uiState.update { it.copy(message = response.failureText(body?.message) { s -> s.saveFailed }) }
                    }
                }
            } catch (e: Exception) {
                AppLogger.error("ApiKeys: save failed: ${e.message}")
                _uiState.update { it.copy(message = ApiFailure.Network.asUiText()) }
            }
            _uiState.update { it.copy(isSaving = false) }
        }
    }
}
