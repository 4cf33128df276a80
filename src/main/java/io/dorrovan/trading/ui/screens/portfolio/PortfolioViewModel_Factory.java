/*
 * Builds PortfolioViewModel instances for Dagger from an API provider and a preferences repository
 * provider. get resolves both and hands them to newInstance, which calls the constructor.
 */
package io.dorrovan.trading.ui.screens.portfolio;

import dagger.internal.Factory;

import io.dorrovan.trading.data.api.DorrovanApi;
import io.dorrovan.trading.data.repository.PreferencesRepository;

import javax.inject.Provider;

public final class PortfolioViewModel_Factory implements Factory<PortfolioViewModel> {
  /**
   * Providers are kept rather than values, so each get call resolves both dependencies anew.
   */
  private final Provider<DorrovanApi> apiProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public PortfolioViewModel_Factory(Provider<DorrovanApi> apiProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public PortfolioViewModel get() {
    // A new view model is returned on each call, with the API read first and then preferences.
    return newInstance(apiProvider.get(), preferencesRepositoryProvider.get());
  }

  public static PortfolioViewModel_Factory create(Provider<DorrovanApi> apiProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new PortfolioViewModel_Factory(apiProvider, preferencesRepositoryProvider);
  }

  /**
   * Static, so it can be used when both dependencies are already at hand without providers.
   */
  public static PortfolioViewModel newInstance(DorrovanApi api,
      PreferencesRepository preferencesRepository) {
    return new PortfolioViewModel(api, preferencesRepository);
  }
}
