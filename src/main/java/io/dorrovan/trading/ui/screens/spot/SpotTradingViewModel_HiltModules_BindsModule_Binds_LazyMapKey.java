/*
 * Keeps the class-name string keying BindsModule's map entry; keepFieldType is left unassigned
 * here.
 */
package io.dorrovan.trading.ui.screens.spot;

public final class SpotTradingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "io.dorrovan.trading.ui.screens.spot.SpotTradingViewModel";

  static SpotTradingViewModel keepFieldType;
}
