/*
 * Builds WalletViewModel objects for the dependency graph. Unlike the other screens, it needs
 * three dependencies: the API, preferences and a WebSocketService. Each get() pulls one value from
 * each stored provider and passes all three to newInstance, which calls the constructor.
 */
package io.dorrovan.trading.ui.screens.wallet;

import dagger.internal.Factory;

import io.dorrovan.trading.data.api.DorrovanApi;
import io.dorrovan.trading.data.repository.PreferencesRepository;
import io.dorrovan.trading.data.websocket.WebSocketService;

import javax.inject.Provider;

public final class WalletViewModel_Factory implements Factory<WalletViewModel> {
  private final Provider<DorrovanApi> apiProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  /**
   * This third provider is the only dependency that differs from the other screen factories.
   */
  private final Provider<WebSocketService> webSocketServiceProvider;

  public WalletViewModel_Factory(Provider<DorrovanApi> apiProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<WebSocketService> webSocketServiceProvider) {
    this.apiProvider = apiProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.webSocketServiceProvider = webSocketServiceProvider;
  }

  @Override
  public WalletViewModel get() {
    // All three providers are resolved on every call, so each get() yields a new WalletViewModel.
    // The order api, preferences, web socket service must match the constructor.
    return newInstance(apiProvider.get(), preferencesRepositoryProvider.get(), webSocketServiceProvider.get());
  }

  public static WalletViewModel_Factory create(Provider<DorrovanApi> apiProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<WebSocketService> webSocketServiceProvider) {
    // Stores the three providers without resolving them; resolution waits until get() is called.
    return new WalletViewModel_Factory(apiProvider, preferencesRepositoryProvider, webSocketServiceProvider);
  }

  public static WalletViewModel newInstance(DorrovanApi api,
      PreferencesRepository preferencesRepository, WebSocketService webSocketService) {
    return new WalletViewModel(api, preferencesRepository, webSocketService);
  }
}
