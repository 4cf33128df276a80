/*
 * Supplies the Room database by passing the Context from its provider to
 * NetworkModule.provideDorrovanDatabase. The static provideDorrovanDatabase can also be called
 * directly with a Context, and both paths throw NullPointerException on a null result.
 */
package io.dorrovan.trading.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.dorrovan.trading.data.local.DorrovanDatabase;
import javax.inject.Provider;

public final class NetworkModule_ProvideDorrovanDatabaseFactory implements Factory<DorrovanDatabase> {
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideDorrovanDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DorrovanDatabase get() {
    // The module method runs again on every call, so each get() builds a new database object.
    return provideDorrovanDatabase(contextProvider.get());
  }

  public static NetworkModule_ProvideDorrovanDatabaseFactory create(Provider<Context> contextProvider) {
    return new NetworkModule_ProvideDorrovanDatabaseFactory(contextProvider);
  }

  public static DorrovanDatabase provideDorrovanDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDorrovanDatabase(context));
  }
}
