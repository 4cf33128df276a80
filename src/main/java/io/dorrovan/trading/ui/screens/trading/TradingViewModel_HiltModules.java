/*
 * Registers TradingViewModel with Hilt's view-model lookup through two entries under one
 * class-name key. BindsModule exposes the view model as a ViewModel, and KeyModule supplies true
 * to mark the class in Hilt's key set.
 */
package io.dorrovan.trading.ui.screens.trading;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class TradingViewModel_HiltModules {
  private TradingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(TradingViewModel.class)
    public abstract ViewModel binds(TradingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(TradingViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
