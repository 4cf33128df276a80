/*
 * Builds a TradingViewModel from a DorrovanApi and a PreferencesRepository, each held as a
 * provider. On every call get() pulls both, api first, and returns a new view model. newInstance()
 * skips the providers for callers that already hold both objects.
 */
package io.dorrovan.trading.ui.screens.trading;

import dagger.internal.Factory;

import io.dorrovan.trading.data.api.DorrovanApi;
import io.dorrovan.trading.data.repository.PreferencesRepository;

import javax.inject.Provider;

public final class TradingViewModel_Factory implements Factory<TradingViewModel> {
  private final Provider<DorrovanApi> apiProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public TradingViewModel_Factory(Provider<DorrovanApi> apiProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public TradingViewModel get() {
    return newInstance(apiProvider.get(), preferencesRepositoryProvider.get());
  }

  public static TradingViewModel_Factory create(Provider<DorrovanApi> apiProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new TradingViewModel_Factory(apiProvider, preferencesRepositoryProvider);
  }

  /**
   * Parameter order follows the TradingViewModel constructor. A dependency added there must also
   * be added here, in get() and in create().
   */
  public static TradingViewModel newInstance(DorrovanApi api,
      PreferencesRepository preferencesRepository) {
    return new TradingViewModel(api, preferencesRepository);
  }
}
