package io.dorrovan.trading.ui.screens.strategies

import io.dorrovan.trading.util.Strings

/**
 * Defaults describe the state before the first load: isLoading is true and the strategy list is
 * empty.
 */
data class StrategiesUiState(
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val strategies: List<Strategy> = emptyList(),
    /**
     * Whether the authenticated user is an admin. Determines which strategies
     * are visible.
     */
    val isAdmin: Boolean = false,
    /**
     * Non-null list means "show only ids in this list". `null` means admins
     * see everything and other users see everything except
     * [ADMIN_ONLY_FALLBACK].
     */
    val allowedStrategies: List<String>? = null,
    /** Strategy id currently being toggled (debounce / spinner). */
    val pendingToggle: String? = null,
    /**
     * Error text, resolved through [Strings] at compose time; `null` when
     * there is no error.
     */
    val errorMessage: (Strings.() -> String)? = null,
) {
    /**
     * Strategies the current user can see. Filters [strategies] by
     * [allowedStrategies] when set; otherwise non-admin users don't see the
     * ids in [ADMIN_ONLY_FALLBACK]. Admins always see everything.
     */
    val visibleStrategies: List<Strategy>
        get() = when {
            // An explicit list of allowed ids takes precedence.
            allowedStrategies != null -> strategies.filter { it.id in allowedStrategies }
            // Reached only when allowedStrategies is null, so an explicit list restricts admins
            // too, and an empty list hides every strategy. Every branch keeps the original order
            // of strategies.
            isAdmin -> strategies
            else -> strategies.filter { it.id !in ADMIN_ONLY_FALLBACK }
        }

    companion object {
        /**
         * Strategy ids hidden from non-admin users when [allowedStrategies]
         * is not known.
         */
        private val ADMIN_ONLY_FALLBACK: Set<String> = setOf(
            "elcaro", "scalper", "social", "manual", "liq",
        )
    }
}
