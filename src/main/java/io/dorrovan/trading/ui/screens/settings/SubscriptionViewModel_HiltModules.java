/*
 * Registers SubscriptionViewModel with Hilt through two Dagger modules. BindsModule places the
 * view model in the ViewModel map under its class key. KeyModule records that same key in Hilt's
 * key set.
 */
package io.dorrovan.trading.ui.screens.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class SubscriptionViewModel_HiltModules {
  private SubscriptionViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(SubscriptionViewModel.class)
    public abstract ViewModel binds(SubscriptionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SubscriptionViewModel.class)
    public static boolean provide() {
      // The constant true matters only as a placeholder value; the entry's key is what registers
      // the class.
      return true;
    }
  }
}
