/*
 * Supplies the OkHttp client by pulling the secure preferences repository and the token
 * authenticator from their providers and passing both to NetworkModule.provideOkHttpClient. The
 * constructor only stores the providers, so neither dependency is built until get() runs. get()
 * keeps no result: every call builds a fresh client through the module, and a null result is
 * rejected with a NullPointerException.
 */
package io.dorrovan.trading.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.dorrovan.trading.data.api.TokenAuthenticator;
import io.dorrovan.trading.data.repository.SecurePreferencesRepository;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<SecurePreferencesRepository> securePreferencesRepositoryProvider;
  private final Provider<TokenAuthenticator> tokenAuthenticatorProvider;

  public NetworkModule_ProvideOkHttpClientFactory(Provider<SecurePreferencesRepository> securePreferencesRepositoryProvider, Provider<TokenAuthenticator> tokenAuthenticatorProvider) {
    this.securePreferencesRepositoryProvider = securePreferencesRepositoryProvider;
    this.tokenAuthenticatorProvider = tokenAuthenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are read in argument order, the repository first and then the authenticator.
    return provideOkHttpClient(securePreferencesRepositoryProvider.get(), tokenAuthenticatorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(Provider<SecurePreferencesRepository> securePreferencesRepositoryProvider, Provider<TokenAuthenticator> tokenAuthenticatorProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(securePreferencesRepositoryProvider, tokenAuthenticatorProvider);
  }

  public static OkHttpClient provideOkHttpClient(SecurePreferencesRepository securePreferencesRepository, TokenAuthenticator tokenAuthenticator) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(securePreferencesRepository, tokenAuthenticator));
  }
}
