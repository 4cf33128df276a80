/*
 * Creates StrategySettingsViewModel instances for Dagger from two providers, the API and the
 * preferences repository. Each call to get resolves both providers afresh and passes the results
 * through newInstance. create only stores the providers. newInstance accepts dependencies that are
 * already resolved.
 */
package io.dorrovan.trading.ui.screens.settings;

import dagger.internal.Factory;

import io.dorrovan.trading.data.api.DorrovanApi;
import io.dorrovan.trading.data.repository.PreferencesRepository;

import javax.inject.Provider;

public final class StrategySettingsViewModel_Factory implements Factory<StrategySettingsViewModel> {
  private final Provider<DorrovanApi> apiProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public StrategySettingsViewModel_Factory(Provider<DorrovanApi> apiProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public StrategySettingsViewModel get() {
    // Each call resolves both providers again; instance sharing across view models follows from
    // those providers' scoping, not from this factory.
    return newInstance(apiProvider.get(), preferencesRepositoryProvider.get());
  }

  public static StrategySettingsViewModel_Factory create(Provider<DorrovanApi> apiProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new StrategySettingsViewModel_Factory(apiProvider, preferencesRepositoryProvider);
  }

  public static StrategySettingsViewModel newInstance(DorrovanApi api,
      PreferencesRepository preferencesRepository) {
    return new StrategySettingsViewModel(api, preferencesRepository);
  }
}
