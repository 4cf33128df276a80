/*
 * Wraps KeyModule's fixed true in a Factory and shares a single stateless instance among all
 * callers.
 */
package io.dorrovan.trading.ui.screens.strategies;

import dagger.internal.Factory;

public final class StrategiesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true to Boolean.
    return provide();
  }

  public static StrategiesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return StrategiesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE once, on the first create() call, under
   * class-initialization locking.
   */
  private static final class InstanceHolder {
    private static final StrategiesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StrategiesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
