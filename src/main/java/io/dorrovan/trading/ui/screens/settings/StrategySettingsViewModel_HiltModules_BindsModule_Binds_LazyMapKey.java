/*
 * Stores the class-name string that serves as the lazy key for the StrategySettingsViewModel binds
 * entry, plus a field of that type.
 */
package io.dorrovan.trading.ui.screens.settings;

public final class StrategySettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "io.dorrovan.trading.ui.screens.settings.StrategySettingsViewModel";

  static StrategySettingsViewModel keepFieldType;
}
