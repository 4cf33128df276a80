/*
 * Builds a SignalsViewModel from a DorrovanApi taken from the held provider. get() asks the
 * provider again on each call and returns a new view model, while newInstance() takes the api
 * directly.
 */
package io.dorrovan.trading.ui.screens.signals;

import dagger.internal.Factory;

import io.dorrovan.trading.data.api.DorrovanApi;

import javax.inject.Provider;

public final class SignalsViewModel_Factory implements Factory<SignalsViewModel> {
  private final Provider<DorrovanApi> apiProvider;

  public SignalsViewModel_Factory(Provider<DorrovanApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SignalsViewModel get() {
    return newInstance(apiProvider.get());
  }

  public static SignalsViewModel_Factory create(Provider<DorrovanApi> apiProvider) {
    return new SignalsViewModel_Factory(apiProvider);
  }

  public static SignalsViewModel newInstance(DorrovanApi api) {
    return new SignalsViewModel(api);
  }
}
