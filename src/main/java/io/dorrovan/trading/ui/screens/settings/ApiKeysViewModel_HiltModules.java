/*
 * Registers ApiKeysViewModel with Hilt's view model maps through two Dagger modules. BindsModule
 * maps the class key to the view model. KeyModule puts the same key into Hilt's key set.
 */
package io.dorrovan.trading.ui.screens.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class ApiKeysViewModel_HiltModules {
  private ApiKeysViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(ApiKeysViewModel.class)
    public abstract ViewModel binds(ApiKeysViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ApiKeysViewModel.class)
    public static boolean provide() {
      // Only the key's presence in the set matters, so the value is a constant true.
      return true;
    }
  }
}
