/*
 * Exposes KeyModule's constant true as a Boolean factory, with each get call passing straight
 * through to KeyModule.provide.
 */
package io.dorrovan.trading.ui.screens.market;

import dagger.internal.Factory;

public final class MarketHubViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MarketHubViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MarketHubViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder creates the single instance on first create call, and class initialization ensures
   * only one exists across threads.
   */
  private static final class InstanceHolder {
    private static final MarketHubViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MarketHubViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
