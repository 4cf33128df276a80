/*
 * Hands the localized copy-trading title and the back callback to the shared EmptyStateScreen.
 */
package io.dorrovan.trading.ui.screens.copytrading

import androidx.compose.runtime.Composable
import io.dorrovan.trading.ui.components.EmptyStateScreen
import io.dorrovan.trading.util.LocalStrings

@Composable
fun CopyTradingScreen(onBack: () -> Unit) = EmptyStateScreen(LocalStrings.current.copyTrading, onBack)
