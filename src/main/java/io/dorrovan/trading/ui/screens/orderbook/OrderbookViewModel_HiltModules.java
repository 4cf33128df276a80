/*
 * Makes OrderbookViewModel injectable through Hilt. BindsModule contributes the instance binding
 * to the view-model provider map, and KeyModule contributes a key-set entry. Both use
 * LazyClassKey, which keys entries by class-name string rather than by a loaded Class.
 */
package io.dorrovan.trading.ui.screens.orderbook;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class OrderbookViewModel_HiltModules {
  private OrderbookViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(OrderbookViewModel.class)
    public abstract ViewModel binds(OrderbookViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(OrderbookViewModel.class)
    public static boolean provide() {
      // Only the key matters to the set; the true value itself is a constant.
      return true;
    }
  }
}
