/*
 * Creates a ScreenerViewModel from a DorrovanApi, reached through the held Provider on get or
 * handed in directly to the static newInstance helper.
 */
package io.dorrovan.trading.ui.screens.screener;

import dagger.internal.Factory;

import io.dorrovan.trading.data.api.DorrovanApi;

import javax.inject.Provider;

public final class ScreenerViewModel_Factory implements Factory<ScreenerViewModel> {
  private final Provider<DorrovanApi> apiProvider;

  public ScreenerViewModel_Factory(Provider<DorrovanApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ScreenerViewModel get() {
    // Nothing is cached, so each get call returns a brand-new view model.
    return newInstance(apiProvider.get());
  }

  public static ScreenerViewModel_Factory create(Provider<DorrovanApi> apiProvider) {
    return new ScreenerViewModel_Factory(apiProvider);
  }

  public static ScreenerViewModel newInstance(DorrovanApi api) {
    return new ScreenerViewModel(api);
  }
}
