/*
 * Ties the StrategiesViewModel type to its fully qualified name, which serves as the string key
 * for the BindsModule map entry.
 */
package io.dorrovan.trading.ui.screens.strategies;

public final class StrategiesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static StrategiesViewModel keepFieldType;

  public static String lazyClassKeyName = "io.dorrovan.trading.ui.screens.strategies.StrategiesViewModel";

}
