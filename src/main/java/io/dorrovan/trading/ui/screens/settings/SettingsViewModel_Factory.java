/*
 * Creates SettingsViewModel instances for Dagger from four providers: the API, the preferences
 * repository, the WebSocket service and an Android Context. get resolves all four at call time and
 * hands them to the constructor through newInstance. create only stores the providers, so nothing
 * is looked up before get.
 */
package io.dorrovan.trading.ui.screens.settings;

import android.content.Context;

import dagger.internal.Factory;

import io.dorrovan.trading.data.api.DorrovanApi;
import io.dorrovan.trading.data.repository.PreferencesRepository;
import io.dorrovan.trading.data.websocket.WebSocketService;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<DorrovanApi> apiProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<WebSocketService> webSocketServiceProvider;

  /**
   * Which Context arrives here depends entirely on the binding behind this provider; the factory
   * passes along whatever it yields.
   */
  private final Provider<Context> contextProvider;

  public SettingsViewModel_Factory(Provider<DorrovanApi> apiProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<WebSocketService> webSocketServiceProvider, Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.webSocketServiceProvider = webSocketServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The argument order must match the constructor; swapping providers of different types would
    // fail to compile, not misroute.
    return newInstance(apiProvider.get(), preferencesRepositoryProvider.get(), webSocketServiceProvider.get(), contextProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<DorrovanApi> apiProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<WebSocketService> webSocketServiceProvider, Provider<Context> contextProvider) {
    return new SettingsViewModel_Factory(apiProvider, preferencesRepositoryProvider, webSocketServiceProvider, contextProvider);
  }

  /**
   * This method lets callers construct the view model directly with explicit dependencies,
   * bypassing the providers.
   */
  public static SettingsViewModel newInstance(DorrovanApi api,
      PreferencesRepository preferencesRepository, WebSocketService webSocketService,
      Context context) {
    return new SettingsViewModel(api, preferencesRepository, webSocketService, context);
  }
}
