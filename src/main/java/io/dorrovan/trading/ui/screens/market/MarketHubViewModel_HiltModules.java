/*
 * Registers MarketHubViewModel with Hilt's view-model maps. BindsModule puts the instance binding
 * into the provider map, and KeyModule puts a matching entry into the key set. Both are keyed by
 * class name through LazyClassKey, so the class need not load early.
 */
package io.dorrovan.trading.ui.screens.market;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class MarketHubViewModel_HiltModules {
  private MarketHubViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(MarketHubViewModel.class)
    public abstract ViewModel binds(MarketHubViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(MarketHubViewModel.class)
    public static boolean provide() {
      // The constant value carries nothing; the key's presence in the set is what counts.
      return true;
    }
  }
}
