/*
 * Supplies DorrovanApi by reading the OkHttp client and Json from their providers and passing both
 * to NetworkModule.provideDorrovanApi. Each get() fetches both dependencies anew and returns
 * whatever the module builds, and a null from the module is rejected with a NullPointerException.
 */
package io.dorrovan.trading.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.dorrovan.trading.data.api.DorrovanApi;
import javax.inject.Provider;
import kotlinx.serialization.json.Json;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideDorrovanApiFactory implements Factory<DorrovanApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Json> jsonProvider;

  public NetworkModule_ProvideDorrovanApiFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<Json> jsonProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public DorrovanApi get() {
    // Dependencies are read here rather than in the constructor, so the factory can exist before
    // the client has been built.
    return provideDorrovanApi(okHttpClientProvider.get(), jsonProvider.get());
  }

  public static NetworkModule_ProvideDorrovanApiFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<Json> jsonProvider) {
    return new NetworkModule_ProvideDorrovanApiFactory(okHttpClientProvider, jsonProvider);
  }

  public static DorrovanApi provideDorrovanApi(OkHttpClient okHttpClient, Json json) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDorrovanApi(okHttpClient, json));
  }
}
