/*
 * Names the BindsModule map key; it must equal TradingViewModel's full class name.
 */
package io.dorrovan.trading.ui.screens.trading;

public final class TradingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "io.dorrovan.trading.ui.screens.trading.TradingViewModel";

  static TradingViewModel keepFieldType;
}
