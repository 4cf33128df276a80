/*
 * Keeps the SubscriptionViewModel class name used as the lazy key for the binds entry, and a field
 * of that type.
 */
package io.dorrovan.trading.ui.screens.settings;

public final class SubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "io.dorrovan.trading.ui.screens.settings.SubscriptionViewModel";

  static SubscriptionViewModel keepFieldType;
}
