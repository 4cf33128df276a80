/*
 * Registers SettingsViewModel with Hilt through two Dagger modules. BindsModule places the view
 * model in the ViewModel map under its class key. KeyModule adds the same class key to Hilt's key
 * set.
 */
package io.dorrovan.trading.ui.screens.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(SettingsViewModel.class)
    public abstract ViewModel binds(SettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SettingsViewModel.class)
    public static boolean provide() {
      // The returned boolean carries no information; the map entry's key alone signals membership.
      return true;
    }
  }
}
