/*
 * Links the AdvancedTradingViewModel type to its fully qualified name, the lazy key string for the
 * KeyModule map entry.
 */
package io.dorrovan.trading.ui.screens.trading;

public final class AdvancedTradingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AdvancedTradingViewModel keepFieldType;

  public static String lazyClassKeyName = "io.dorrovan.trading.ui.screens.trading.AdvancedTradingViewModel";

}
