/*
 * Exposes KeyModule's constant true as a Factory through one shared instance that create()
 * returns.
 */
package io.dorrovan.trading.ui.screens.trading;

import dagger.internal.Factory;

public final class AdvancedTradingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result into a Boolean for the generic interface.
    return provide();
  }

  public static AdvancedTradingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdvancedTradingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when this holder class is first touched, which is inside create(), and only
   * once.
   */
  private static final class InstanceHolder {
    private static final AdvancedTradingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdvancedTradingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
