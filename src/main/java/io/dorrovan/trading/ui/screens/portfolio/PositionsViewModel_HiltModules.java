/*
 * Registers PositionsViewModel in Hilt's view model maps. BindsModule supplies the view model
 * under its class key. KeyModule supplies that same key to the key-set map with the value true.
 */
package io.dorrovan.trading.ui.screens.portfolio;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class PositionsViewModel_HiltModules {
  /**
   * The outer class and both modules have private constructors, so none of them is instantiated
   * directly.
   */
  private PositionsViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(PositionsViewModel.class)
    public abstract ViewModel binds(PositionsViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(PositionsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
