/*
 * Builds PositionsViewModel instances for Dagger from an API provider and a preferences repository
 * provider. get resolves both and hands them to newInstance, which calls the constructor.
 */
package io.dorrovan.trading.ui.screens.portfolio;

import dagger.internal.Factory;

import io.dorrovan.trading.data.api.DorrovanApi;
import io.dorrovan.trading.data.repository.PreferencesRepository;

import javax.inject.Provider;

public final class PositionsViewModel_Factory implements Factory<PositionsViewModel> {
  /**
   * Storing providers instead of values means both dependencies are resolved again on every get
   * call.
   */
  private final Provider<DorrovanApi> apiProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public PositionsViewModel_Factory(Provider<DorrovanApi> apiProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public PositionsViewModel get() {
    // Each call constructs a new view model, reading the API provider before the preferences
    // provider.
    return newInstance(apiProvider.get(), preferencesRepositoryProvider.get());
  }

  public static PositionsViewModel_Factory create(Provider<DorrovanApi> apiProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new PositionsViewModel_Factory(apiProvider, preferencesRepositoryProvider);
  }

  /**
   * Static, so it can be used when both dependencies are already at hand without providers.
   */
  public static PositionsViewModel newInstance(DorrovanApi api,
      PreferencesRepository preferencesRepository) {
    return new PositionsViewModel(api, preferencesRepository);
  }
}
