/*
 * Pairs the StatsViewModel type with its fully qualified name, the string key for the KeyModule
 * entry.
 */
package io.dorrovan.trading.ui.screens.stats;

public final class StatsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static StatsViewModel keepFieldType;

  public static String lazyClassKeyName = "io.dorrovan.trading.ui.screens.stats.StatsViewModel";

}
