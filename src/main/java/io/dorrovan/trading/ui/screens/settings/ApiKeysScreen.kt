package io.dorrovan.trading.ui.screens.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.dorrovan.trading.ui.components.ScreenScaffold
import io.dorrovan.trading.ui.theme.dorrovanCard
import io.dorrovan.trading.ui.theme.dorrovanPrimary
import io.dorrovan.trading.ui.theme.dorrovanTextPrimary
import io.dorrovan.trading.ui.theme.dorrovanTextSecondary
import io.dorrovan.trading.util.LocalStrings
import io.dorrovan.trading.util.Platforms

/** Keys per exchange and account type: what is configured (masked), save, and test. */
@Composable
fun ApiKeysScreen(onBackClick: () -> Unit, viewModel: ApiKeysViewModel = hiltViewModel()) {
    val strings = LocalStrings.current
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val keys = state.keys
    ScreenScaffold(strings.apiKeys, onBackClick) {
        Column(Modifier.verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            state.message?.let { Text(it(strings), color = dorrovanPrimary) }
            state.status?.let { s ->
                Text(
                    listOf("Bybit demo" to s.bybitDemo, "Bybit real" to s.bybitReal, "HyperLiquid testnet" to s.hlTestnet, "HyperLiquid mainnet" to s.hlMainnet)
                        .joinToString(" · ") { (name, on) -> "$name ${if (on) "✓" else "✗"}" },
                    color = dorrovanTextSecondary,
                )
            }
            KeySection(Platforms.BYBIT, listOf(strings.apiKey, strings.apiSecret), state.isSaving, { type ->
                keys?.bybit?.let { if (type == "demo") it.demoApiKeyMasked.takeIf { _ -> it.demoConfigured } else it.realApiKeyMasked.takeIf { _ -> it.realConfigured } }
            }, { type, v -> viewModel.saveBybit(type, v[0], v[1]) }, { viewModel.testKey(Platforms.BYBIT, it) })
            KeySection(Platforms.HYPERLIQUID, listOf(strings.privateKey, strings.walletAddress), state.isSaving, { type ->
                keys?.hyperliquid?.let { if (type == "testnet") it.testnetWalletMasked.takeIf { _ -> it.testnetConfigured } else it.mainnetWalletMasked.takeIf { _ -> it.mainnetConfigured } }
            }, { type, v -> viewModel.saveHyperLiquid(type, v[0], v[1]) }, { viewModel.testKey(Platforms.HYPERLIQUID, it) })
            KeySection(Platforms.CAPITALCOM, listOf(strings.identifier, strings.password, strings.apiKeyOptional), state.isSaving, { type ->
                state.capitalCom?.let { if (type == "demo") it.demoIdentifierMasked.takeIf { _ -> it.demoConfigured } else it.liveIdentifierMasked.takeIf { _ -> it.liveConfigured } }
            }, { type, v -> viewModel.saveCapitalCom(type, v[0], v[1], v[2]) }, { viewModel.testKey(Platforms.CAPITALCOM, it) })
        }
    }
}

/** One exchange: its account types, the masked key of the chosen one, fields, Save and Test. */
@Composable
private fun KeySection(
    exchange: String,
    labels: List<String>,
    isSaving: Boolean,
    configured: (String) -> String?,
    onSave: (String, List<String>) -> Unit,
    onTest: (String) -> Unit,
) {
    val strings = LocalStrings.current
    val types = Platforms.accountTypes(exchange)
    var type by remember { mutableStateOf(types.first()) }
    val values = remember { mutableStateListOf(*Array(labels.size) { "" }) }
    Column(Modifier.fillMaxWidth().background(dorrovanCard, RoundedCornerShape(12.dp)).padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(Platforms.displayName(exchange), style = MaterialTheme.typography.titleMedium, color = dorrovanTextPrimary)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            types.forEach { FilterChip(type == it, { type = it }, label = { Text(it) }) }
        }
        Text(configured(type)?.let { strings.configuredAs.replace("{key}", it) } ?: strings.notConfigured, color = dorrovanTextSecondary)
        labels.forEachIndexed { i, label ->
            OutlinedTextField(values[i], { values[i] = it }, label = { Text("${Platforms.displayName(exchange)} $label") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = { onSave(type, values.toList()) }, enabled = !isSaving) { Text(strings.save) }
            OutlinedButton(onClick = { onTest(type) }) { Text(strings.test) }
        }
    }
}
