/*
 * Stores the class-name string keying KeyModule's key-set entry; keepFieldType has no assignment
 * here.
 */
package io.dorrovan.trading.ui.screens.screener;

public final class ScreenerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "io.dorrovan.trading.ui.screens.screener.ScreenerViewModel";

  static ScreenerViewModel keepFieldType;
}
