/*
 * Builds StrategiesViewModel objects for the dependency graph. The factory holds an API provider
 * and a preferences provider, and get() resolves both and forwards them to newInstance, which
 * calls the constructor directly.
 */
package io.dorrovan.trading.ui.screens.strategies;

import dagger.internal.Factory;

import io.dorrovan.trading.data.api.DorrovanApi;
import io.dorrovan.trading.data.repository.PreferencesRepository;

import javax.inject.Provider;

public final class StrategiesViewModel_Factory implements Factory<StrategiesViewModel> {
  private final Provider<DorrovanApi> apiProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public StrategiesViewModel_Factory(Provider<DorrovanApi> apiProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public StrategiesViewModel get() {
    // Both providers are queried on each call, so every get() returns a new instance built from
    // whatever they currently yield.
    return newInstance(apiProvider.get(), preferencesRepositoryProvider.get());
  }

  public static StrategiesViewModel_Factory create(Provider<DorrovanApi> apiProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new StrategiesViewModel_Factory(apiProvider, preferencesRepositoryProvider);
  }

  public static StrategiesViewModel newInstance(DorrovanApi api,
      PreferencesRepository preferencesRepository) {
    // Static entry point that skips the providers when the dependencies are already in hand.
    return new StrategiesViewModel(api, preferencesRepository);
  }
}
