/*
 * Supplies the SubscriptionViewModel key-set entry as a Dagger factory. Both get and provide
 * delegate to KeyModule.provide, which returns true.
 */
package io.dorrovan.trading.ui.screens.settings;

import dagger.internal.Factory;

public final class SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SubscriptionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder defers building the one shared instance until create first uses it, and JVM
   * class initialization runs this exactly once.
   */
  private static final class InstanceHolder {
    private static final SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubscriptionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
