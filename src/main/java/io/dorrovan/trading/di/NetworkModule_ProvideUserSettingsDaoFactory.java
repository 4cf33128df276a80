/*
 * Provides a UserSettingsDao by pulling a DorrovanDatabase from the held provider and asking
 * NetworkModule.INSTANCE.provideUserSettingsDao for the DAO on every get.
 */
package io.dorrovan.trading.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dorrovan.trading.data.local.DorrovanDatabase;
import io.dorrovan.trading.data.local.dao.UserSettingsDao;

import javax.inject.Provider;

public final class NetworkModule_ProvideUserSettingsDaoFactory implements Factory<UserSettingsDao> {
  private final Provider<DorrovanDatabase> dbProvider;

  public NetworkModule_ProvideUserSettingsDaoFactory(Provider<DorrovanDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public UserSettingsDao get() {
    return provideUserSettingsDao(dbProvider.get());
  }

  public static NetworkModule_ProvideUserSettingsDaoFactory create(
      Provider<DorrovanDatabase> dbProvider) {
    return new NetworkModule_ProvideUserSettingsDaoFactory(dbProvider);
  }

  public static UserSettingsDao provideUserSettingsDao(DorrovanDatabase db) {
    // A null from the module method becomes an exception here rather than being passed on to
    // whatever injects the DAO, so consumers can rely on a non-null value.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUserSettingsDao(db));
  }
}
