/*
 * Keeps the fully qualified class name used as the lazy key for the binds entry, plus a field
 * typed as ApiKeysViewModel.
 */
package io.dorrovan.trading.ui.screens.settings;

public final class ApiKeysViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "io.dorrovan.trading.ui.screens.settings.ApiKeysViewModel";

  static ApiKeysViewModel keepFieldType;
}
