/*
 * Builds AdvancedTradingViewModel objects for the dependency graph. The factory stores providers
 * for the API and for preferences, and get() resolves both and passes them in that order to
 * newInstance, which invokes the constructor.
 */
package io.dorrovan.trading.ui.screens.trading;

import dagger.internal.Factory;

import io.dorrovan.trading.data.api.DorrovanApi;
import io.dorrovan.trading.data.repository.PreferencesRepository;

import javax.inject.Provider;

public final class AdvancedTradingViewModel_Factory implements Factory<AdvancedTradingViewModel> {
  private final Provider<DorrovanApi> apiProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public AdvancedTradingViewModel_Factory(Provider<DorrovanApi> apiProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public AdvancedTradingViewModel get() {
    // The providers are resolved per call rather than cached, so repeated get() calls yield
    // separate view models.
    return newInstance(apiProvider.get(), preferencesRepositoryProvider.get());
  }

  public static AdvancedTradingViewModel_Factory create(Provider<DorrovanApi> apiProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new AdvancedTradingViewModel_Factory(apiProvider, preferencesRepositoryProvider);
  }

  public static AdvancedTradingViewModel newInstance(DorrovanApi api,
      PreferencesRepository preferencesRepository) {
    // If the constructor's parameters change, this signature and get() must change with it.
    return new AdvancedTradingViewModel(api, preferencesRepository);
  }
}
