/*
 * Builds a ManualTradingViewModel from three dependencies, each held as a provider: the api, the
 * preferences repository and the notification service. get() asks every provider once, in that
 * order, and passes the results to newInstance(), so each call yields a new view model. create()
 * and the constructor are equivalent ways to build the factory.
 */
package io.dorrovan.trading.ui.screens.trading;

import dagger.internal.Factory;

import io.dorrovan.trading.data.api.DorrovanApi;
import io.dorrovan.trading.data.repository.PreferencesRepository;
import io.dorrovan.trading.services.NotificationService;

import javax.inject.Provider;

public final class ManualTradingViewModel_Factory implements Factory<ManualTradingViewModel> {
  private final Provider<DorrovanApi> apiProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<NotificationService> notificationServiceProvider;

  public ManualTradingViewModel_Factory(Provider<DorrovanApi> apiProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<NotificationService> notificationServiceProvider) {
    this.apiProvider = apiProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.notificationServiceProvider = notificationServiceProvider;
  }

  @Override
  public ManualTradingViewModel get() {
    // Argument order must match the ManualTradingViewModel constructor. Adding a dependency means
    // adding a field, a constructor parameter, a create() parameter and a newInstance() argument.
    return newInstance(apiProvider.get(), preferencesRepositoryProvider.get(), notificationServiceProvider.get());
  }

  public static ManualTradingViewModel_Factory create(Provider<DorrovanApi> apiProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<NotificationService> notificationServiceProvider) {
    return new ManualTradingViewModel_Factory(apiProvider, preferencesRepositoryProvider, notificationServiceProvider);
  }

  public static ManualTradingViewModel newInstance(DorrovanApi api,
      PreferencesRepository preferencesRepository, NotificationService notificationService) {
    return new ManualTradingViewModel(api, preferencesRepository, notificationService);
  }
}
