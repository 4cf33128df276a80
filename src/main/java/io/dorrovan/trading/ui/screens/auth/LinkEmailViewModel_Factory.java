/*
 * Creates LinkEmailViewModel instances for injection, passing in a DorrovanApi taken from its
 * provider.
 */
package io.dorrovan.trading.ui.screens.auth;

import dagger.internal.Factory;

import io.dorrovan.trading.data.api.DorrovanApi;

import javax.inject.Provider;

public final class LinkEmailViewModel_Factory implements Factory<LinkEmailViewModel> {
  private final Provider<DorrovanApi> apiProvider;

  public LinkEmailViewModel_Factory(Provider<DorrovanApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  /**
   * The API is fetched from the provider on each call, and newInstance also lets code build the
   * view model from an API it already holds.
   */
  @Override
  public LinkEmailViewModel get() {
    return newInstance(apiProvider.get());
  }

  public static LinkEmailViewModel_Factory create(Provider<DorrovanApi> apiProvider) {
    return new LinkEmailViewModel_Factory(apiProvider);
  }

  public static LinkEmailViewModel newInstance(DorrovanApi api) {
    return new LinkEmailViewModel(api);
  }
}
