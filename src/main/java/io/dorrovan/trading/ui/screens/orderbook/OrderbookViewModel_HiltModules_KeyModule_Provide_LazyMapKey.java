/*
 * Carries the class-name string keying KeyModule's key-set entry; keepFieldType is never set here.
 */
package io.dorrovan.trading.ui.screens.orderbook;

public final class OrderbookViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "io.dorrovan.trading.ui.screens.orderbook.OrderbookViewModel";

  static OrderbookViewModel keepFieldType;
}
