/*
 * Registers StatsViewModel with Hilt's view model maps. BindsModule puts the injected instance
 * into the ViewModel map, and KeyModule adds a matching entry to the key set, both keyed lazily by
 * class name.
 */
package io.dorrovan.trading.ui.screens.stats;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class StatsViewModel_HiltModules {
  private StatsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding with no body: the graph supplies StatsViewModel and exposes it as a
     * ViewModel under this key.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(StatsViewModel.class)
    public abstract ViewModel binds(StatsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(StatsViewModel.class)
    public static boolean provide() {
      // The value is always true; only the map key carries meaning.
      return true;
    }
  }
}
