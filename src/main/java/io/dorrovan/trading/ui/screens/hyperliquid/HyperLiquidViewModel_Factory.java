/*
 * Creates HyperLiquidViewModel instances for injection, handing each one a DorrovanApi obtained
 * from its provider.
 */
package io.dorrovan.trading.ui.screens.hyperliquid;

import dagger.internal.Factory;

import io.dorrovan.trading.data.api.DorrovanApi;

import javax.inject.Provider;

public final class HyperLiquidViewModel_Factory implements Factory<HyperLiquidViewModel> {
  private final Provider<DorrovanApi> apiProvider;

  public HyperLiquidViewModel_Factory(Provider<DorrovanApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  /**
   * get() asks the provider again on every call, while newInstance takes an API that is already
   * resolved, so callers can build the view model without a provider.
   */
  @Override
  public HyperLiquidViewModel get() {
    return newInstance(apiProvider.get());
  }

  public static HyperLiquidViewModel_Factory create(Provider<DorrovanApi> apiProvider) {
    return new HyperLiquidViewModel_Factory(apiProvider);
  }

  public static HyperLiquidViewModel newInstance(DorrovanApi api) {
    return new HyperLiquidViewModel(api);
  }
}
