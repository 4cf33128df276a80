/*
 * Shows the positions screen body: a centered spinner during a load that has no positions yet,
 * otherwise a scrolling list. The list starts with a summary and two filter rows, then holds
 * either an empty message or one row per filtered position. Loading flag, filter selections and
 * lists all arrive through the constructor.
 */
package io.dorrovan.trading.ui.screens.portfolio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.dorrovan.trading.data.api.PositionData

/**
 * Keeps both the full and the filtered position lists, so the summary and the rows can differ.
 */
internal class PositionsPullToRefreshContent(
    private val positions: List<PositionData>,
    private val padding: PaddingValues,
    private val filteredPositions: List<PositionData>,
    private val viewModel: PositionsViewModel,
    private val uiState: State<PositionsUiState>,
    private val selectedFilter: MutableState<String>,
    private val selectedExchange: MutableState<String>,
) {

    @Composable
    fun invoke(pullToRefreshBox: BoxScope) {
        // The spinner needs both conditions: loading with five positions already held keeps the
        // list, so a refresh does not blank existing rows.
        when {
            uiState.value.isLoading && positions.isEmpty() -> {
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .padding(padding),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            }

            else -> {
                // The outer padding comes first, then 16dp of content padding inside the scroll
                // area.
                LazyColumn(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .padding(padding),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // Uses the full list, so the summary ignores the active filters.
                    item { PositionsSummary(positions) }
                    // Takes the MutableState itself, so the row can write the selected filter.
                    item { PositionsFilterRow(selectedFilter) }
                    item { ExchangeFilterRow(selectedExchange) }

                    // Tests the filtered list, so a filter with no matches shows the message below
                    // the summary and filters.
                    if (filteredPositions.isEmpty()) {
                        item { EmptyPositionsMessage() }
                    } else {
                        // The key is exchange, account type, symbol and side, which is unique among
                        // the open positions. LazyColumn throws on duplicate keys.
                        items(
                            items = filteredPositions,
                            key = { it.key },
                        ) { position ->
                            PositionRow(position, viewModel)
                        }
                    }
                }
            }
        }
    }
}
