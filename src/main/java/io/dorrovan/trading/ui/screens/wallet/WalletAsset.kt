/*
 * One coin's wallet balance: total, free, locked, USD value and percent PnL.
 */
package io.dorrovan.trading.ui.screens.wallet

data class WalletAsset(
    val coin: String,
    val total: Double,
    val free: Double,
    val locked: Double,
    val usdValue: Double,
    val pnlPercent: Double,
)
