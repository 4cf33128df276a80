/*
 * Registers StrategySettingsViewModel with Hilt using two Dagger modules. BindsModule adds the
 * view model to the ViewModel map keyed by its class. KeyModule enters the same class key into the
 * key set Hilt consults.
 */
package io.dorrovan.trading.ui.screens.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class StrategySettingsViewModel_HiltModules {
  private StrategySettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(StrategySettingsViewModel.class)
    public abstract ViewModel binds(StrategySettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(StrategySettingsViewModel.class)
    public static boolean provide() {
      // Membership in the key set is what counts, so this always yields the constant true.
      return true;
    }
  }
}
