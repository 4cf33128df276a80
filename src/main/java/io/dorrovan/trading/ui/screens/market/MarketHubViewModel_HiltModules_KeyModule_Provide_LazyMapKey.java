/*
 * Holds the class-name string keying KeyModule's key-set entry; keepFieldType stays unassigned
 * here.
 */
package io.dorrovan.trading.ui.screens.market;

public final class MarketHubViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "io.dorrovan.trading.ui.screens.market.MarketHubViewModel";

  static MarketHubViewModel keepFieldType;
}
