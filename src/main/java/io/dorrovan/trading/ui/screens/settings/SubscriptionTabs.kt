/*
 * Draws three tabs that share one MutableIntState holding the selected index. Tab n is shown as
 * selected while the state equals n (0, 1 or 2), and clicking it sets the state to n. The selected
 * tab uses dorrovanPrimary and the others use darkOnSurfaceVariant.
 */
package io.dorrovan.trading.ui.screens.settings

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import io.dorrovan.trading.ui.theme.darkOnSurfaceVariant
import io.dorrovan.trading.ui.theme.dorrovanPrimary

@Composable
internal fun SubscriptionTabs(
    selectedTab: MutableIntState,
    firstTabText: @Composable () -> Unit,
    secondTabText: @Composable () -> Unit,
    thirdTabText: @Composable () -> Unit
) {
    Tab(
        selected = selectedTab.intValue == 0,
        onClick = remember { { selectedTab.intValue = 0 } },
        text = firstTabText,
        selectedContentColor = dorrovanPrimary,
        unselectedContentColor = darkOnSurfaceVariant
    )
    Tab(
        selected = selectedTab.intValue == 1,
        onClick = remember { { selectedTab.intValue = 1 } },
        text = secondTabText,
        selectedContentColor = dorrovanPrimary,
        unselectedContentColor = darkOnSurfaceVariant
    )
    Tab(
        selected = selectedTab.intValue == 2,
        onClick = remember { { selectedTab.intValue = 2 } },
        text = thirdTabText,
        selectedContentColor = dorrovanPrimary,
        unselectedContentColor = darkOnSurfaceVariant
    )
}
