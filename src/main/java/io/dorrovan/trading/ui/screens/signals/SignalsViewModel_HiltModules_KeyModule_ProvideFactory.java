/*
 * Supplies the KeyModule marker value, always true, which get() boxes to Boolean. create() returns
 * one shared instance, built when InstanceHolder is first loaded.
 */
package io.dorrovan.trading.ui.screens.signals;

import dagger.internal.Factory;

public final class SignalsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SignalsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SignalsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This holder class delays construction until the first create() call.
   */
  private static final class InstanceHolder {
    private static final SignalsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SignalsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
