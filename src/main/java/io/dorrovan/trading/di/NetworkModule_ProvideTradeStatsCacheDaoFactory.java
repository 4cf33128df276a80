/*
 * Supplies a TradeStatsCacheDao built from a DorrovanDatabase. get reads the database provider,
 * and the static provideTradeStatsCacheDao, which can also be used without a factory instance,
 * calls NetworkModule.INSTANCE.provideTradeStatsCacheDao and passes the result through a non-null
 * check.
 */
package io.dorrovan.trading.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dorrovan.trading.data.local.DorrovanDatabase;
import io.dorrovan.trading.data.local.dao.TradeStatsCacheDao;

import javax.inject.Provider;

public final class NetworkModule_ProvideTradeStatsCacheDaoFactory implements Factory<TradeStatsCacheDao> {
  private final Provider<DorrovanDatabase> dbProvider;

  public NetworkModule_ProvideTradeStatsCacheDaoFactory(Provider<DorrovanDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public TradeStatsCacheDao get() {
    // The provider is consulted on every call, so a database lookup comes before each DAO request.
    return provideTradeStatsCacheDao(dbProvider.get());
  }

  public static NetworkModule_ProvideTradeStatsCacheDaoFactory create(
      Provider<DorrovanDatabase> dbProvider) {
    return new NetworkModule_ProvideTradeStatsCacheDaoFactory(dbProvider);
  }

  public static TradeStatsCacheDao provideTradeStatsCacheDao(DorrovanDatabase db) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTradeStatsCacheDao(db));
  }
}
