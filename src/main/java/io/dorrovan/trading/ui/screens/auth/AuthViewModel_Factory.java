/*
 * Builds AuthViewModel from a DorrovanApi, a PreferencesRepository and a
 * SecurePreferencesRepository, each held as a separate provider. get resolves all three and
 * forwards them to newInstance, which calls the constructor with them in the same order, while
 * create is a static alternative to the constructor. No instance is kept, so every get yields a
 * new view model.
 */
package io.dorrovan.trading.ui.screens.auth;

import dagger.internal.Factory;

import io.dorrovan.trading.data.api.DorrovanApi;
import io.dorrovan.trading.data.repository.PreferencesRepository;
import io.dorrovan.trading.data.repository.SecurePreferencesRepository;

import javax.inject.Provider;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<DorrovanApi> apiProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<SecurePreferencesRepository> securePreferencesRepositoryProvider;

  public AuthViewModel_Factory(Provider<DorrovanApi> apiProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<SecurePreferencesRepository> securePreferencesRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.securePreferencesRepositoryProvider = securePreferencesRepositoryProvider;
  }

  @Override
  public AuthViewModel get() {
    // Providers are resolved left to right, API first, so a failure while obtaining the API
    // happens before either repository is requested.
    return newInstance(apiProvider.get(), preferencesRepositoryProvider.get(), securePreferencesRepositoryProvider.get());
  }

  public static AuthViewModel_Factory create(Provider<DorrovanApi> apiProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<SecurePreferencesRepository> securePreferencesRepositoryProvider) {
    return new AuthViewModel_Factory(apiProvider, preferencesRepositoryProvider, securePreferencesRepositoryProvider);
  }

  public static AuthViewModel newInstance(DorrovanApi api,
      PreferencesRepository preferencesRepository,
      SecurePreferencesRepository securePreferencesRepository) {
    return new AuthViewModel(api, preferencesRepository, securePreferencesRepository);
  }
}
