/*
 * Yields a TradeDao. get resolves the DorrovanDatabase provider and routes the database through
 * provideTradeDao, which delegates to NetworkModule.INSTANCE and rejects a null result.
 */
package io.dorrovan.trading.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dorrovan.trading.data.local.DorrovanDatabase;
import io.dorrovan.trading.data.local.dao.TradeDao;

import javax.inject.Provider;

public final class NetworkModule_ProvideTradeDaoFactory implements Factory<TradeDao> {
  private final Provider<DorrovanDatabase> dbProvider;

  public NetworkModule_ProvideTradeDaoFactory(Provider<DorrovanDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public TradeDao get() {
    return provideTradeDao(dbProvider.get());
  }

  /**
   * The constructor and create do the same thing; both only keep the provider for later get calls.
   */
  public static NetworkModule_ProvideTradeDaoFactory create(Provider<DorrovanDatabase> dbProvider) {
    return new NetworkModule_ProvideTradeDaoFactory(dbProvider);
  }

  public static TradeDao provideTradeDao(DorrovanDatabase db) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTradeDao(db));
  }
}
