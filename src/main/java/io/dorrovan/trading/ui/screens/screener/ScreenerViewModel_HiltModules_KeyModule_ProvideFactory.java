/*
 * Presents KeyModule's constant true as a Boolean factory, where get and provide both delegate
 * directly to KeyModule.provide.
 */
package io.dorrovan.trading.ui.screens.screener;

import dagger.internal.Factory;

public final class ScreenerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScreenerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScreenerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building the sole instance until create first runs, and class
   * initialization keeps that to one across threads.
   */
  private static final class InstanceHolder {
    private static final ScreenerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScreenerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
