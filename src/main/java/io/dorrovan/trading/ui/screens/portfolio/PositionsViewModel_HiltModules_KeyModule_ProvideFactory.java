/*
 * Adapts KeyModule.provide into a Dagger Factory of Boolean, so every call returns true.
 */
package io.dorrovan.trading.ui.screens.portfolio;

import dagger.internal.Factory;

public final class PositionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxing turns the primitive result into the Boolean that Factory requires.
    return provide();
  }

  public static PositionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PositionsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: the single shared instance is created when create first loads this class.
   */
  private static final class InstanceHolder {
    private static final PositionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PositionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
