/*
 * Supplies a StrategySettingsDao to the dependency graph. get asks the stored provider for a
 * DorrovanDatabase and passes it to NetworkModule.INSTANCE.provideStrategySettingsDao, and a null
 * return raises an exception through Preconditions.checkNotNullFromProvides instead of reaching
 * the caller.
 */
package io.dorrovan.trading.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dorrovan.trading.data.local.DorrovanDatabase;
import io.dorrovan.trading.data.local.dao.StrategySettingsDao;

import javax.inject.Provider;

public final class NetworkModule_ProvideStrategySettingsDaoFactory implements Factory<StrategySettingsDao> {
  private final Provider<DorrovanDatabase> dbProvider;

  public NetworkModule_ProvideStrategySettingsDaoFactory(Provider<DorrovanDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public StrategySettingsDao get() {
    // Nothing is cached here, so each call repeats both the database lookup and the DAO creation.
    return provideStrategySettingsDao(dbProvider.get());
  }

  public static NetworkModule_ProvideStrategySettingsDaoFactory create(
      Provider<DorrovanDatabase> dbProvider) {
    return new NetworkModule_ProvideStrategySettingsDaoFactory(dbProvider);
  }

  public static StrategySettingsDao provideStrategySettingsDao(DorrovanDatabase db) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideStrategySettingsDao(db));
  }
}
