package io.dorrovan.trading.ui.screens.charts;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.LazyClassKey;

public final class AdvancedChartsViewModel_HiltModules {
  private AdvancedChartsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the view model to the ViewModel map, keyed by its class.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AdvancedChartsViewModel.class)
    public abstract ViewModel binds(AdvancedChartsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This uses the same key as binds. The entry only marks the class as registered, so its value
     * is always true.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AdvancedChartsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
