/*
 * Supplies ApiKeyDao for injection by handing the database from its provider to
 * NetworkModule.provideApiKeyDao. get() reads the provider on every call and keeps nothing between
 * calls.
 */
package io.dorrovan.trading.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.dorrovan.trading.data.local.DorrovanDatabase;
import io.dorrovan.trading.data.local.dao.ApiKeyDao;
import javax.inject.Provider;

public final class NetworkModule_ProvideApiKeyDaoFactory implements Factory<ApiKeyDao> {
  private final Provider<DorrovanDatabase> dbProvider;

  public NetworkModule_ProvideApiKeyDaoFactory(Provider<DorrovanDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ApiKeyDao get() {
    return provideApiKeyDao(dbProvider.get());
  }

  public static NetworkModule_ProvideApiKeyDaoFactory create(Provider<DorrovanDatabase> dbProvider) {
    return new NetworkModule_ProvideApiKeyDaoFactory(dbProvider);
  }

  public static ApiKeyDao provideApiKeyDao(DorrovanDatabase db) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null DAO is never injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiKeyDao(db));
  }
}
