/*
 * Produces a SpotTradingViewModel from a SpotService, so this screen depends on the service layer
 * rather than the raw API. The service comes either from the stored Provider on get or straight
 * into the static newInstance helper.
 */
package io.dorrovan.trading.ui.screens.spot;

import dagger.internal.Factory;

import io.dorrovan.trading.services.SpotService;

import javax.inject.Provider;

public final class SpotTradingViewModel_Factory implements Factory<SpotTradingViewModel> {
  private final Provider<SpotService> spotServiceProvider;

  public SpotTradingViewModel_Factory(Provider<SpotService> spotServiceProvider) {
    this.spotServiceProvider = spotServiceProvider;
  }

  @Override
  public SpotTradingViewModel get() {
    // The service is fetched and a new view model built on every call, with no caching here.
    return newInstance(spotServiceProvider.get());
  }

  public static SpotTradingViewModel_Factory create(Provider<SpotService> spotServiceProvider) {
    return new SpotTradingViewModel_Factory(spotServiceProvider);
  }

  public static SpotTradingViewModel newInstance(SpotService spotService) {
    return new SpotTradingViewModel(spotService);
  }
}
