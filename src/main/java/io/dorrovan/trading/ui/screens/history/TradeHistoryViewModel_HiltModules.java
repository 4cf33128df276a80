/*
 * Registers TradeHistoryViewModel in Hilt's view model maps. BindsModule adds the view model
 * itself under its class key. KeyModule adds the same class key to the key-set map with the value
 * true.
 */
package io.dorrovan.trading.ui.screens.history;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class TradeHistoryViewModel_HiltModules {
  /**
   * Private constructors here and in both modules keep these holders from being instantiated.
   */
  private TradeHistoryViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(TradeHistoryViewModel.class)
    public abstract ViewModel binds(TradeHistoryViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(TradeHistoryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
