/*
 * Provides a SyncMetadataDao by taking a DorrovanDatabase from the held provider on each get and
 * handing it to NetworkModule.INSTANCE.provideSyncMetadataDao.
 */
package io.dorrovan.trading.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.dorrovan.trading.data.local.DorrovanDatabase;
import io.dorrovan.trading.data.local.dao.SyncMetadataDao;

import javax.inject.Provider;

public final class NetworkModule_ProvideSyncMetadataDaoFactory implements Factory<SyncMetadataDao> {
  private final Provider<DorrovanDatabase> dbProvider;

  public NetworkModule_ProvideSyncMetadataDaoFactory(Provider<DorrovanDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public SyncMetadataDao get() {
    return provideSyncMetadataDao(dbProvider.get());
  }

  public static NetworkModule_ProvideSyncMetadataDaoFactory create(Provider<DorrovanDatabase> dbProvider) {
    return new NetworkModule_ProvideSyncMetadataDaoFactory(dbProvider);
  }

  public static SyncMetadataDao provideSyncMetadataDao(DorrovanDatabase db) {
    // checkNotNullFromProvides throws if the module method returns null, so callers of this static
    // method never receive a null DAO, whether or not they go through a factory instance.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSyncMetadataDao(db));
  }
}
