/*
 * Builds a TokenAuthenticator for dependency injection. It takes a secure preferences store, a
 * plain preferences store and a Json instance from their providers and passes them to the network
 * module's provider method. get() resolves the three providers when it is called, then delegates
 * to the static provideTokenAuthenticator, which other code can also call directly with values it
 * already has. The result is checked, so a null from the module fails at once instead of reaching
 * callers.
 */
package io.dorrovan.trading.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dorrovan.trading.data.api.TokenAuthenticator;
import io.dorrovan.trading.data.repository.PreferencesRepository;
import io.dorrovan.trading.data.repository.SecurePreferencesRepository;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

public final class NetworkModule_ProvideTokenAuthenticatorFactory implements Factory<TokenAuthenticator> {
  private final Provider<SecurePreferencesRepository> securePreferencesRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<Json> jsonProvider;

  public NetworkModule_ProvideTokenAuthenticatorFactory(
      Provider<SecurePreferencesRepository> securePreferencesRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<Json> jsonProvider) {
    this.securePreferencesRepositoryProvider = securePreferencesRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.jsonProvider = jsonProvider;
  }

  /**
   * Each call asks all three providers again, so whether the authenticator shares repositories
   * with other consumers depends on how those providers are scoped.
   */
  @Override
  public TokenAuthenticator get() {
    return provideTokenAuthenticator(securePreferencesRepositoryProvider.get(), preferencesRepositoryProvider.get(), jsonProvider.get());
  }

  public static NetworkModule_ProvideTokenAuthenticatorFactory create(
      Provider<SecurePreferencesRepository> securePreferencesRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<Json> jsonProvider) {
    return new NetworkModule_ProvideTokenAuthenticatorFactory(securePreferencesRepositoryProvider, preferencesRepositoryProvider, jsonProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException when the module method returns null,
   * because a provided binding that is not marked nullable must not be null.
   */
  public static TokenAuthenticator provideTokenAuthenticator(
      SecurePreferencesRepository securePreferencesRepository,
      PreferencesRepository preferencesRepository, Json json) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTokenAuthenticator(securePreferencesRepository, preferencesRepository, json));
  }
}
