/*
 * Creates ApiKeysViewModel instances for Dagger. The factory keeps three providers and resolves
 * one value from each only when get runs, then passes them to the view model's constructor. create
 * wraps the providers without resolving them. newInstance takes values that are already resolved.
 */
package io.dorrovan.trading.ui.screens.settings;

import dagger.internal.Factory;

import io.dorrovan.trading.data.api.DorrovanApi;
import io.dorrovan.trading.data.local.dao.ApiKeyDao;
import io.dorrovan.trading.data.repository.PreferencesRepository;

import javax.inject.Provider;

public final class ApiKeysViewModel_Factory implements Factory<ApiKeysViewModel> {
  private final Provider<DorrovanApi> apiProvider;

  private final Provider<ApiKeyDao> apiKeyDaoProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public ApiKeysViewModel_Factory(Provider<DorrovanApi> apiProvider,
      Provider<ApiKeyDao> apiKeyDaoProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.apiKeyDaoProvider = apiKeyDaoProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public ApiKeysViewModel get() {
    // Providers are asked in constructor-argument order on every call. Whether two view models
    // share an API, DAO or repository instance depends on how those providers are scoped.
    return newInstance(apiProvider.get(), apiKeyDaoProvider.get(), preferencesRepositoryProvider.get());
  }

  public static ApiKeysViewModel_Factory create(Provider<DorrovanApi> apiProvider,
      Provider<ApiKeyDao> apiKeyDaoProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new ApiKeysViewModel_Factory(apiProvider, apiKeyDaoProvider, preferencesRepositoryProvider);
  }

  /**
   * This method skips the providers entirely, so it can build a view model from hand-made
   * dependencies.
   */
  public static ApiKeysViewModel newInstance(DorrovanApi api, ApiKeyDao apiKeyDao,
      PreferencesRepository preferencesRepository) {
    return new ApiKeysViewModel(api, apiKeyDao, preferencesRepository);
  }
}
