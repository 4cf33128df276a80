package io.dorrovan.trading.ui.screens.charts;

import dagger.internal.Factory;

public final class AdvancedChartsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AdvancedChartsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one shared instance serves every caller. The holder class
    // delays creating it until first use.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AdvancedChartsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AdvancedChartsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdvancedChartsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
