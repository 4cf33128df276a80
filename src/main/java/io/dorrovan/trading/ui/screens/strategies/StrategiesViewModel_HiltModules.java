/*
 * Registers StrategiesViewModel in Hilt's view model maps. BindsModule contributes the instance
 * under its class-name key, and KeyModule contributes true under the same key so the key set lists
 * it.
 */
package io.dorrovan.trading.ui.screens.strategies;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class StrategiesViewModel_HiltModules {
  private StrategiesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key set and the instance map must use the same class key.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(StrategiesViewModel.class)
    public abstract ViewModel binds(StrategiesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(StrategiesViewModel.class)
    public static boolean provide() {
      // Constant true; the map entry's presence is what matters.
      return true;
    }
  }
}
