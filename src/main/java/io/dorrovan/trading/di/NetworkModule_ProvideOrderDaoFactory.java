/*
 * Supplies OrderDao by handing the database from its provider to NetworkModule.provideOrderDao on
 * every get(), keeping nothing between calls.
 */
package io.dorrovan.trading.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.dorrovan.trading.data.local.DorrovanDatabase;
import io.dorrovan.trading.data.local.dao.OrderDao;
import javax.inject.Provider;

public final class NetworkModule_ProvideOrderDaoFactory implements Factory<OrderDao> {
  private final Provider<DorrovanDatabase> dbProvider;

  public NetworkModule_ProvideOrderDaoFactory(Provider<DorrovanDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public OrderDao get() {
    return provideOrderDao(dbProvider.get());
  }

  public static NetworkModule_ProvideOrderDaoFactory create(Provider<DorrovanDatabase> dbProvider) {
    return new NetworkModule_ProvideOrderDaoFactory(dbProvider);
  }

  public static OrderDao provideOrderDao(DorrovanDatabase db) {
    // A null DAO from the module stops here with a NullPointerException rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOrderDao(db));
  }
}
