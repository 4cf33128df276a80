/*
 * Holds the TradeHistoryViewModel class key as a name string, beside a field typed to that class.
 */
package io.dorrovan.trading.ui.screens.history;

public final class TradeHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "io.dorrovan.trading.ui.screens.history.TradeHistoryViewModel";

  static TradeHistoryViewModel keepFieldType;
}
