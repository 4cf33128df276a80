/*
 * Uses the same fully qualified class name as the binds-side key, here for the key-set entry.
 */
package io.dorrovan.trading.ui.screens.history;

public final class TradeHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "io.dorrovan.trading.ui.screens.history.TradeHistoryViewModel";

  static TradeHistoryViewModel keepFieldType;
}
