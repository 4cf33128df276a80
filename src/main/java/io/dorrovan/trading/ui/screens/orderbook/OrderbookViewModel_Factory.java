/*
 * Constructs an OrderbookViewModel from a DorrovanApi, supplied lazily by the stored Provider or
 * passed directly to the static newInstance helper by callers holding one.
 */
package io.dorrovan.trading.ui.screens.orderbook;

import dagger.internal.Factory;

import io.dorrovan.trading.data.api.DorrovanApi;

import javax.inject.Provider;

public final class OrderbookViewModel_Factory implements Factory<OrderbookViewModel> {
  private final Provider<DorrovanApi> apiProvider;

  public OrderbookViewModel_Factory(Provider<DorrovanApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public OrderbookViewModel get() {
    // Every call builds a new view model instance, even if the provider returns the same API
    // object.
    return newInstance(apiProvider.get());
  }

  public static OrderbookViewModel_Factory create(Provider<DorrovanApi> apiProvider) {
    return new OrderbookViewModel_Factory(apiProvider);
  }

  public static OrderbookViewModel newInstance(DorrovanApi api) {
    return new OrderbookViewModel(api);
  }
}
