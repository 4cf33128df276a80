/*
 * Shows the alerts title on the shared empty-state layout, with back wired to onBackClick.
 */
package io.dorrovan.trading.ui.screens.alerts

import androidx.compose.runtime.Composable
import io.dorrovan.trading.ui.components.EmptyStateScreen
import io.dorrovan.trading.util.LocalStrings

@Composable
fun AlertsScreen(onBackClick: () -> Unit) = EmptyStateScreen(LocalStrings.current.alerts, onBackClick)
