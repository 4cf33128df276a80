/*
 * Passes the localized "more" title and the back callback to the shared EmptyStateScreen.
 */
package io.dorrovan.trading.ui.screens.more

import androidx.compose.runtime.Composable
import io.dorrovan.trading.ui.components.EmptyStateScreen
import io.dorrovan.trading.util.LocalStrings

@Composable
fun MoreScreen(onBack: () -> Unit) = EmptyStateScreen(LocalStrings.current.more, onBack)
