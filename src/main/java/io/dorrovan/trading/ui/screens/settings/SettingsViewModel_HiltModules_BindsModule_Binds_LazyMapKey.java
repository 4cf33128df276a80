/*
 * Holds the SettingsViewModel class name as the lazy map key for the binds entry, alongside a
 * field typed as that class.
 */
package io.dorrovan.trading.ui.screens.settings;

public final class SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "io.dorrovan.trading.ui.screens.settings.SettingsViewModel";

  static SettingsViewModel keepFieldType;
}
