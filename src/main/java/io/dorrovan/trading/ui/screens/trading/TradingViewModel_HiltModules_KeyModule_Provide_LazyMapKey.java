/*
 * Names the KeyModule map key, the same string as the BindsModule key.
 */
package io.dorrovan.trading.ui.screens.trading;

public final class TradingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "io.dorrovan.trading.ui.screens.trading.TradingViewModel";

  static TradingViewModel keepFieldType;
}
