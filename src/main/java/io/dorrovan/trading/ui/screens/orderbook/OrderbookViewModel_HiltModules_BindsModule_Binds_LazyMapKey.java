/*
 * Carries the class-name string that keys BindsModule's map entry; keepFieldType is never set
 * here.
 */
package io.dorrovan.trading.ui.screens.orderbook;

public final class OrderbookViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "io.dorrovan.trading.ui.screens.orderbook.OrderbookViewModel";

  static OrderbookViewModel keepFieldType;
}
