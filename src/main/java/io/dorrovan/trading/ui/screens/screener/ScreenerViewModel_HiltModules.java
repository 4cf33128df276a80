/*
 * Hooks ScreenerViewModel into Hilt's view-model lookup. BindsModule binds the instance into the
 * provider map, and KeyModule adds a paired key-set entry. LazyClassKey keys both by class-name
 * string, so the view model class is not loaded just to build the map.
 */
package io.dorrovan.trading.ui.screens.screener;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class ScreenerViewModel_HiltModules {
  private ScreenerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(ScreenerViewModel.class)
    public abstract ViewModel binds(ScreenerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(ScreenerViewModel.class)
    public static boolean provide() {
      // This constant is only a placeholder value; the set entry's key is what registers the view
      // model.
      return true;
    }
  }
}
