/*
 * Serves KeyModule's constant true as a Boolean factory; each get call forwards to provide, which
 * calls KeyModule.provide.
 */
package io.dorrovan.trading.ui.screens.spot;

import dagger.internal.Factory;

public final class SpotTradingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SpotTradingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SpotTradingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder builds the single instance the first time create runs, and class initialization
   * means one instance across threads.
   */
  private static final class InstanceHolder {
    private static final SpotTradingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SpotTradingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
