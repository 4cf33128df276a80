/*
 * Builds a MarketHubViewModel around a DorrovanApi, either through a Provider held by the instance
 * or through static helpers for callers that already hold the API.
 */
package io.dorrovan.trading.ui.screens.market;

import dagger.internal.Factory;

import io.dorrovan.trading.data.api.DorrovanApi;

import javax.inject.Provider;

public final class MarketHubViewModel_Factory implements Factory<MarketHubViewModel> {
  private final Provider<DorrovanApi> apiProvider;

  public MarketHubViewModel_Factory(Provider<DorrovanApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MarketHubViewModel get() {
    // A fresh view model is constructed on every get call; no instance is cached here.
    return newInstance(apiProvider.get());
  }

  public static MarketHubViewModel_Factory create(Provider<DorrovanApi> apiProvider) {
    return new MarketHubViewModel_Factory(apiProvider);
  }

  public static MarketHubViewModel newInstance(DorrovanApi api) {
    return new MarketHubViewModel(api);
  }
}
