/*
 * Holds the class-name string keying BindsModule's map entry; keepFieldType is never assigned
 * here.
 */
package io.dorrovan.trading.ui.screens.market;

public final class MarketHubViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "io.dorrovan.trading.ui.screens.market.MarketHubViewModel";

  static MarketHubViewModel keepFieldType;
}
