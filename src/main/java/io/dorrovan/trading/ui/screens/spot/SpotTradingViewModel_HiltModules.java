/*
 * Registers SpotTradingViewModel for Hilt injection. BindsModule adds its instance binding to the
 * view-model provider map, while KeyModule adds the matching key-set entry. Both are keyed by
 * class-name string via LazyClassKey, so the class is not loaded merely to build the map.
 */
package io.dorrovan.trading.ui.screens.spot;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class SpotTradingViewModel_HiltModules {
  private SpotTradingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(SpotTradingViewModel.class)
    public abstract ViewModel binds(SpotTradingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SpotTradingViewModel.class)
    public static boolean provide() {
      // The returned value is fixed; registration comes from the key this entry adds.
      return true;
    }
  }
}
