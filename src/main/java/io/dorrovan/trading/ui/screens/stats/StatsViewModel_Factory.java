/*
 * Builds StatsViewModel objects for the dependency graph. The factory keeps one provider for the
 * API and one for preferences, and each get() pulls a value from both and hands them to the
 * constructor through newInstance.
 */
package io.dorrovan.trading.ui.screens.stats;

import dagger.internal.Factory;

import io.dorrovan.trading.data.api.DorrovanApi;
import io.dorrovan.trading.data.repository.PreferencesRepository;

import javax.inject.Provider;

public final class StatsViewModel_Factory implements Factory<StatsViewModel> {
  private final Provider<DorrovanApi> apiProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public StatsViewModel_Factory(Provider<DorrovanApi> apiProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public StatsViewModel get() {
    // Both providers are resolved on every call, so each get() builds a new view model; the
    // argument order must match the StatsViewModel constructor.
    return newInstance(apiProvider.get(), preferencesRepositoryProvider.get());
  }

  public static StatsViewModel_Factory create(Provider<DorrovanApi> apiProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new StatsViewModel_Factory(apiProvider, preferencesRepositoryProvider);
  }

  public static StatsViewModel newInstance(DorrovanApi api,
      PreferencesRepository preferencesRepository) {
    return new StatsViewModel(api, preferencesRepository);
  }
}
