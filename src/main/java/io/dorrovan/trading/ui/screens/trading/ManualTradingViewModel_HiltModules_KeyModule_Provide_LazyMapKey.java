/*
 * Names the KeyModule map key, identical to the BindsModule key string for ManualTradingViewModel.
 */
package io.dorrovan.trading.ui.screens.trading;

public final class ManualTradingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "io.dorrovan.trading.ui.screens.trading.ManualTradingViewModel";

  static ManualTradingViewModel keepFieldType;
}
