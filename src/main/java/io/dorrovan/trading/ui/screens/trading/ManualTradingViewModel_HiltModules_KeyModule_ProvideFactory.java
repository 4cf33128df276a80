/*
 * Supplies the KeyModule marker, always true, which get() boxes to Boolean. create() hands back a
 * single shared factory.
 */
package io.dorrovan.trading.ui.screens.trading;

import dagger.internal.Factory;

public final class ManualTradingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ManualTradingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ManualTradingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The instance is built on first access to this holder, so it exists only once create() has run.
   */
  private static final class InstanceHolder {
    private static final ManualTradingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ManualTradingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
