/*
 * Registers WalletViewModel with Hilt's view model maps. BindsModule binds the instance into the
 * ViewModel map, and KeyModule flags the same class-name key in the key set.
 */
package io.dorrovan.trading.ui.screens.wallet;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class WalletViewModel_HiltModules {
  private WalletViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract: it declares the binding and needs no body or instance.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(WalletViewModel.class)
    public abstract ViewModel binds(WalletViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(WalletViewModel.class)
    public static boolean provide() {
      // A fixed true; only the key matters.
      return true;
    }
  }
}
