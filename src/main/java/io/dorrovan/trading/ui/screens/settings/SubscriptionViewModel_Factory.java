/*
 * Creates SubscriptionViewModel instances for Dagger. The constructor takes no dependencies, so
 * create hands out one shared factory, and each get still builds a new view model.
 */
package io.dorrovan.trading.ui.screens.settings;

import dagger.internal.Factory;

public final class SubscriptionViewModel_Factory implements Factory<SubscriptionViewModel> {
  @Override
  public SubscriptionViewModel get() {
    return newInstance();
  }

  public static SubscriptionViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SubscriptionViewModel newInstance() {
    return new SubscriptionViewModel();
  }

  /**
   * The shared factory instance is built only once, the first time create reads it.
   */
  private static final class InstanceHolder {
    private static final SubscriptionViewModel_Factory INSTANCE = new SubscriptionViewModel_Factory();
  }
}
