/*
 * Names the BindsModule map key; it must equal ManualTradingViewModel's full class name, including
 * the package.
 */
package io.dorrovan.trading.ui.screens.trading;

public final class ManualTradingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "io.dorrovan.trading.ui.screens.trading.ManualTradingViewModel";

  static ManualTradingViewModel keepFieldType;
}
