package io.dorrovan.trading.ui.screens.main

import androidx.compose.runtime.Composable

@Composable
fun MainScreen(
    onLogout: () -> Unit,
    onRefresh: () -> Unit,
    onManualTrade: () -> Unit,
    onStatsClick: () -> Unit,
    onStrategiesClick: () -> Unit,
    onChartsClick: (String) -> Unit,
    onCopyTradingClick: () -> Unit,
    onPositionClick: () -> Unit,
    onTradeClick: () -> Unit,
    onTradeHistoryClick: () -> Unit,
    onTradingSettingsClick: () -> Unit,
    onLinkEmailClick: () -> Unit,
    onApiKeysClick: () -> Unit,
    onLeverageClick: () -> Unit,
    onRiskSettingsClick: () -> Unit,
    onExchangeSettingsClick: () -> Unit,
    onMarketHubClick: () -> Unit,
    onStatsScreenClick: () -> Unit,
    onPositionsClick: () -> Unit,
    onScreenerClick: () -> Unit,
    onAIAssistantClick: () -> Unit,
    onAdminClick: () -> Unit,
    onLogoutClick: () -> Unit,
    onTradingBotTradeClick: (String) -> Unit,
) {
    TODO("issue 4")
}
