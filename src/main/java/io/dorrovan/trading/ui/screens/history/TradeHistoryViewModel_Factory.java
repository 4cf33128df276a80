/*
 * Builds TradeHistoryViewModel instances for Dagger from four providers: an API client, a trade
 * DAO, an order DAO and a preferences repository. create stores the providers. get pulls one value
 * from each provider and passes them to newInstance, which calls the constructor directly.
 */
package io.dorrovan.trading.ui.screens.history;

import dagger.internal.Factory;

import io.dorrovan.trading.data.api.DorrovanApi;
import io.dorrovan.trading.data.local.dao.OrderDao;
import io.dorrovan.trading.data.local.dao.TradeDao;
import io.dorrovan.trading.data.repository.PreferencesRepository;

import javax.inject.Provider;

public final class TradeHistoryViewModel_Factory implements Factory<TradeHistoryViewModel> {
  /**
   * The providers are held, not their values, so every dependency is resolved again on each get
   * call.
   */
  private final Provider<DorrovanApi> apiProvider;

  private final Provider<TradeDao> tradeDaoProvider;

  private final Provider<OrderDao> orderDaoProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public TradeHistoryViewModel_Factory(Provider<DorrovanApi> apiProvider,
      Provider<TradeDao> tradeDaoProvider, Provider<OrderDao> orderDaoProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.tradeDaoProvider = tradeDaoProvider;
    this.orderDaoProvider = orderDaoProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public TradeHistoryViewModel get() {
    // Each call builds a new view model, and the providers are read in constructor argument order.
    return newInstance(apiProvider.get(), tradeDaoProvider.get(), orderDaoProvider.get(), preferencesRepositoryProvider.get());
  }

  public static TradeHistoryViewModel_Factory create(Provider<DorrovanApi> apiProvider,
      Provider<TradeDao> tradeDaoProvider, Provider<OrderDao> orderDaoProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new TradeHistoryViewModel_Factory(apiProvider, tradeDaoProvider, orderDaoProvider, preferencesRepositoryProvider);
  }

  /**
   * Being static, it lets callers that already hold the four dependencies build the view model
   * without any providers.
   */
  public static TradeHistoryViewModel newInstance(DorrovanApi api, TradeDao tradeDao,
      OrderDao orderDao, PreferencesRepository preferencesRepository) {
    return new TradeHistoryViewModel(api, tradeDao, orderDao, preferencesRepository);
  }
}
