/*
 * Wraps KeyModule's constant true as a Boolean factory; get and the static provide both simply
 * forward to KeyModule.provide.
 */
package io.dorrovan.trading.ui.screens.orderbook;

import dagger.internal.Factory;

public final class OrderbookViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrderbookViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrderbookViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: the lone instance is built when create first runs, and class initialization keeps
   * it to one instance across threads.
   */
  private static final class InstanceHolder {
    private static final OrderbookViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderbookViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
