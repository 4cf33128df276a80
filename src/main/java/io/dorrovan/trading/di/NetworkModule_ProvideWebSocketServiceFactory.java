/*
 * Supplies a WebSocketService built around an OkHttpClient. get obtains the client from the stored
 * provider and passes it to NetworkModule.INSTANCE.provideWebSocketService, and
 * Preconditions.checkNotNullFromProvides rejects a null service.
 */
package io.dorrovan.trading.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dorrovan.trading.data.websocket.WebSocketService;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideWebSocketServiceFactory implements Factory<WebSocketService> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideWebSocketServiceFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public WebSocketService get() {
    // This factory caches nothing. Each get fetches a client and asks the module again, so any
    // reuse of a service depends on how the providers are scoped.
    return provideWebSocketService(okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideWebSocketServiceFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideWebSocketServiceFactory(okHttpClientProvider);
  }

  public static WebSocketService provideWebSocketService(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideWebSocketService(okHttpClient));
  }
}
